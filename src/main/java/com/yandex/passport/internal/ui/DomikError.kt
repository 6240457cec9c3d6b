package com.yandex.passport.internal.ui

/**
 * An error a sign-in screen shows: the error code (a backend error or the screen's own, such as
 * "first_name.empty"), and the exception behind it when there is one.
 */
data class DomikError @JvmOverloads constructor(
    val errorCode: String,
    val exception: Throwable? = null,
)
