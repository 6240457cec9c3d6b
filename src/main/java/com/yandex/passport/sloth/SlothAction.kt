/*
 * Actions the sloth flow publishes through SlothEventSender.emitAction, which logs their toString.
 * Most variants are data classes. Failed and SamlSsoAuth write equals, hashCode and toString by
 * hand, and SamlSsoAuth routes its url through UrlUtils helpers in all three.
 */
package com.yandex.passport.sloth

import com.yandex.passport.common.account.Uid
import com.yandex.passport.common.url.UrlUtils

internal sealed interface SlothAction {

    class Failed(
        val throwable: Throwable,
        val tag: String
    ) : SlothAction {
        /**
         * Two failures are equal only when both the throwable, by its own equals, and the tag
         * match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Failed) return false

            if (throwable != other.throwable) return false
            if (tag != other.tag) return false

            return true
        }

        override fun hashCode(): Int {
            // Uses the same 31-multiplier mix a data class would produce over throwable and tag.
            var result = throwable.hashCode()
            result = 31 * result + tag.hashCode()
            return result
        }

        override fun toString(): String {
            return "Failed(throwable=$throwable, tag=$tag)"
        }
    }
    /**
     * Singleton with no payload, so any two references are equal.
     */
    object Empty : SlothAction

    data class Relogin(val uid: Uid) : SlothAction
    data class SocialAuth(val socialConfigRaw: String) : SlothAction
    data class DeleteAccountAuth(val uid: Uid) : SlothAction

    data class StorePhoneNumber(val number: String) : SlothAction

    class SamlSsoAuth(val authUrl: String) : SlothAction {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SamlSsoAuth) return false

            // Uses UrlUtils.urlEquals rather than plain string equality, and hashCode below uses
            // UrlUtils.urlHashCode to match it.
            if (!UrlUtils.urlEquals(authUrl, other.authUrl)) return false

            return true
        }

        override fun hashCode(): Int {
            return UrlUtils.urlHashCode(authUrl)
        }

        override fun toString(): String {
            return "SamlSsoAuth(authUrl=${UrlUtils.urlToString(authUrl)})"
        }
    }
}
