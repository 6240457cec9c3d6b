package sslsupport

import android.net.http.SslError
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.Logger

/** Logs the certificate errors a web view meets. */
class ErrorLogger {

    fun log(error: SslError) {
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.ERROR, null, "SSL error ${error.primaryError} at ${error.url}")
        }
    }
}
