package sslerror

import android.content.Context
import android.net.http.SslError
import sslsupport.ErrorLogger
import sslsupport.ResourceProvider

/** Settles a page's certificate error by [policy]: the page loads past it, or its load is given up. */
class SslErrorController(
    private val context: Context,
    private val resourceProvider: ResourceProvider,
    private val errorLogger: ErrorLogger,
    private val policy: SslErrorPolicy,
) {

    fun handle(error: SslError, decision: SslErrorHandler.Decision): Boolean {
        errorLogger.log(error)
        if (policy.mayProceed(error)) decision.proceed() else decision.cancel()
        return true
    }
}
