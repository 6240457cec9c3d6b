package com.yandex.passport.internal.ui.util

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A LiveData implementation that, when value set to the worker thread, will post it to the
 * main thread, and instantly dispatch to all listeners if called from the main thread.
 */
class SafeLiveData<T> : MutableLiveData<T>() {

    /**
     * On the main thread the value is set synchronously, so observers see it before this returns;
     * from other threads LiveData posts it, keeping only the last of several pending posts.
     */
    override fun postValue(value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(value)
        } else {
            super.postValue(value)
        }
    }

    /**
     * Null values are dropped, so the observer only ever gets non-null values.
     */
    fun observeNonNull(owner: LifecycleOwner, observer: ValueObserver<T>) {
        super.observe(owner, Observer { o -> o?.let { observer.onValue(it) } })
    }

    companion object {

        @JvmStatic
        fun <T> create(): SafeLiveData<T> {
            return SafeLiveData()
        }

        @JvmStatic
        fun <T> create(value: T): SafeLiveData<T> {
            val liveData = SafeLiveData<T>()
            // setValue requires the main thread, so create(value) must be called there.
            liveData.setValue(value)
            return liveData
        }
    }
}
