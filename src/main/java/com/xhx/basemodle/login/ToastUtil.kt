/*
 * Shows a short toast with the given text in the given context.
 */
package com.xhx.basemodle.login

import android.content.Context
import android.widget.Toast

object ToastUtil {

    fun showToast(context: Context, text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
