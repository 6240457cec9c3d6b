/*
 * Result marker carrying an external URL and whether auth is required for it. Like
 * SlothEvent.OpenExternalUrl, it compares, hashes and prints the url through UrlUtils.
 */
package com.yandex.passport.sloth

import com.yandex.passport.common.url.UrlUtils

internal class SlothExternalUrlResult(
    val url: String,
    val isAuthUrlRequired: Boolean
) : ActionMarker {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SlothExternalUrlResult) return false

        if (!UrlUtils.urlEquals(url, other.url)) return false
        if (isAuthUrlRequired != other.isAuthUrlRequired) return false

        return true
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier mix of the url hash and the flag, covering the same two fields
        // that equals checks.
        var result = UrlUtils.urlHashCode(url)
        result = 31 * result + isAuthUrlRequired.hashCode()
        return result
    }

    override fun toString(): String {
        return "SlothExternalUrlResult(url=${UrlUtils.urlToString(url)}, isAuthUrlRequired=$isAuthUrlRequired)"
    }

}
