package sslerror

import android.net.http.SslError

/** Which certificate errors a web view may load a page past: none (the web view's own default). */
object SslErrorPolicy {

    fun mayProceed(error: SslError): Boolean = false
}
