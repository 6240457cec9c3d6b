/*
 * Handles web view SSL errors by passing each one to an SslErrorController built once from this
 * context, with a resource provider, an error logger and SslErrorPolicy.
 */
package com.yandex.passport.internal.ui.sloth

import android.content.Context
import android.net.http.SslError
import sslsupport.ErrorLogger
import sslsupport.ResourceProvider
import sslerror.SslErrorController
import sslerror.SslErrorHandler
import sslerror.SslErrorPolicy

class SlothSslErrorHandler(
    context: Context,
) : SslErrorHandler {

    private val delegate = SslErrorController(
        context = context,
        resourceProvider = ResourceProvider(context),
        errorLogger = ErrorLogger(),
        policy = SslErrorPolicy
    )

    override fun onSslError(
        error: SslError,
        decision: SslErrorHandler.Decision
    ): Boolean {
        // The controller's Boolean result is returned unchanged.
        return delegate.handle(error, decision)
    }
}
