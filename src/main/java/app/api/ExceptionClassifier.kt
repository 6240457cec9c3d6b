/*
 * Sorts throwables into NetworkErrorType values by their exception class.
 */
package app.api

import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import javax.net.ssl.SSLException

/**
 * Every connection, socket or timeout failure maps to UnknownHost. SSLException isn't one of those
 * types, so it reaches its own branch.
 */
fun classifyError(throwable: Throwable): NetworkErrorType {
    return when {
        isNetworkError(throwable) -> NetworkErrorType.UnknownHost
        throwable is SSLException -> NetworkErrorType.BadCertificate
        else -> NetworkErrorType.Unknown
    }
}

/**
 * SocketTimeoutException doesn't derive from SocketException, so it is listed separately.
 */
fun isNetworkError(e: Throwable): Boolean = e is ConnectException
        || e is SocketException
        || e is SocketTimeoutException
        || e is TimeoutException
        || e is UnknownHostException
