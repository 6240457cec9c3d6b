/*
 * Sealed set of outcomes from the sloth UI, matched exhaustively by ResultHandler.handle.
 */
package com.yandex.passport.sloth.ui

import com.yandex.passport.common.url.UrlUtils

sealed interface SlothResult {
    class Error(val code: Int, val url: String) : SlothResult {

        /**
         * URLs are compared with UrlUtils.isSameUrl, not string equality, so hashCode uses
         * UrlUtils.urlHashCode to make equal errors hash alike.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Error) return false
            return code == other.code && UrlUtils.isSameUrl(url, other.url)
        }

        override fun hashCode(): Int {
            return 31 * code.hashCode() + UrlUtils.urlHashCode(url)
        }

        /**
         * The URL is masked with UrlUtils.toSafeString, as when ResultHandler reports the error.
         */
        override fun toString(): String {
            return "Error(code=$code, url=${UrlUtils.toSafeString(url)})"
        }
    }

    data class Fail(val runInNative: Boolean) : SlothResult

    object Refresh : SlothResult

    data class FailedCurrentAuth(val showMessage: Boolean) : SlothResult

    object Crash : SlothResult
}
