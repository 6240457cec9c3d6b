package com.yandex.passport.internal.ui

import android.net.Uri
import com.yandex.passport.internal.Environment

/**
 * A web page to open signed in as an account (AccountUrlUseCase: its password change page): its
 * [url], the address whose loading means the page is done ([closeWebViewUri]), and the account's
 * [environment].
 */
data class AuthUrlResult(
    val url: String,
    val closeWebViewUri: Uri,
    val environment: Environment,
)
