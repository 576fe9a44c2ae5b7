/*
 * Observer base that passes each emitted item to onHandleNext and logs errors with their stack
 * trace; subscription and completion do nothing.
 */
package com.xhx.basemodle.http

import android.util.Log
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

abstract class BaseObserver<T> : Observer<T> {

    abstract fun onHandleNext(t: T?)

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: T & Any) = onHandleNext(t)

    override fun onError(e: Throwable) {
        Log.e("BaseObserver", "request failed", e)
    }

    override fun onComplete() {}
}
