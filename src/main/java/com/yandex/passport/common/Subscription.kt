package com.yandex.passport.common

/** A registration that [close] undoes. */
fun interface Subscription {
    fun close()
}
