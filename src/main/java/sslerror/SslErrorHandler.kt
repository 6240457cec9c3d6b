package sslerror

import android.net.http.SslError

/** Decides what a web view does about a page's certificate error. */
interface SslErrorHandler {

    /** True when the error was dealt with; [decision] then carries the outcome to the web view. */
    fun onSslError(error: SslError, decision: Decision): Boolean

    /** The web view's pending request: load the page anyway, or give it up. */
    interface Decision {
        fun proceed()

        fun cancel()
    }
}
