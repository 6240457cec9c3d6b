/*
 * Pairs a URL to open with a purpose string and gives the pair value equality over exactly these
 * two fields.
 */
package com.yandex.passport.sloth

import com.yandex.passport.common.url.CommonUrl

class SlothOpenUrlResult(
    val url: CommonUrl,
    val purpose: String
) : ActionMarker {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SlothOpenUrlResult) return false

        if (url != other.url) return false
        if (purpose != other.purpose) return false

        return true
    }

    /**
     * Combines the two hashes as 31*url+purpose, consistent with equals, so equal results hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + purpose.hashCode()
        return result
    }

    override fun toString(): String {
        return "SlothOpenUrlResult(url=$url, purpose=$purpose)"
    }
}
