package com.yandex.passport.internal.ui.util

/** Gets each non-null value of a [SafeLiveData]. */
fun interface ValueObserver<T> {
    fun onValue(value: T)
}
