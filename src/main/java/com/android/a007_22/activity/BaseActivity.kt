/*
 * Subclasses return a layout resource from layoutId, and onCreate sets it as the content view.
 */
package com.android.a007_22.activity

import android.app.Activity
import android.os.Bundle

abstract class BaseActivity : Activity() {

    abstract fun layoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId())
    }
}
