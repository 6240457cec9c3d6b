/*
 * Result marker carrying a redirect URL, published through SlothEventSender.emitResult. equals,
 * hashCode and toString all pass the url through UrlUtils helpers instead of plain String methods.
 */
package com.yandex.passport.sloth

import com.yandex.passport.common.url.UrlUtils

internal class SlothExternalRedirectResult(val url: String) : ActionMarker {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SlothExternalRedirectResult) return false

        if (!UrlUtils.urlEquals(url, other.url)) return false

        return true
    }

    override fun hashCode(): Int {
        return UrlUtils.urlHashCode(url)
    }

    override fun toString(): String {
        return "SlothExternalRedirectResult(url=${UrlUtils.urlToString(url)})"
    }
}
