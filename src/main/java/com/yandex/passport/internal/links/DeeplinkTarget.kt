/*
 * Models where an incoming deep link should lead as a closed set of targets. Each target carries
 * the link uri, the account picked for it, its LinkPath and the browser name reported with the
 * link. Each subclass fixes its own LinkPath. The slider target also records where its account
 * came from, and the pay target also records its session id. Equality and hashing are written per
 * subclass and only match instances of the same class, so targets of different subclasses never
 * compare equal, even with identical fields.
 */
package com.yandex.passport.internal.links

import android.net.Uri
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.report.reporters.WebReporter

/**
 * The four shared properties are set at construction, and each subclass supplies its own LinkPath,
 * so callers never pass the type themselves.
 */
internal sealed class DeeplinkTarget(
    val uri: Uri,
    val account: MasterAccount?,
    val type: LinkPath,
    val browserName: String?,
) {
    class AuthQrTarget(
        uri: Uri,
        account: MasterAccount?,
        browserName: String?,
    ) : DeeplinkTarget(
        uri, account, LinkPath.AUTH_QR, browserName,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // This checks the exact subclass, so a QrWithoutQrTarget with the same uri, account
            // and browser name is still not equal to this one.
            if (other !is AuthQrTarget) return false
            return uri == other.uri && account == other.account && browserName == other.browserName
        }

        /**
         * Combines the same fields that equals compares, in the same order, with multiplier 31; a
         * null account or browser name contributes 0.
         */
        override fun hashCode(): Int {
            var result = uri.hashCode()
            result = 31 * result + (account?.hashCode() ?: 0)
            result = 31 * result + (browserName?.hashCode() ?: 0)
            return result
        }

        override fun toString() = "AuthQR(uri=$uri, account=$account, browserName=$browserName)"
    }

    class QrWithoutQrTarget(
        uri: Uri,
        account: MasterAccount?,
        browserName: String?,
    ) : DeeplinkTarget(
        uri, account, LinkPath.AUTH_QR_WITHOUT_QR, browserName,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is QrWithoutQrTarget) return false
            return uri == other.uri && account == other.account && browserName == other.browserName
        }

        override fun hashCode(): Int {
            var result = uri.hashCode()
            result = 31 * result + (account?.hashCode() ?: 0)
            result = 31 * result + (browserName?.hashCode() ?: 0)
            return result
        }

        override fun toString() = "QrWithoutQr(uri=$uri, account=$account, browserName=$browserName)"
    }

    /**
     * Shares AUTH_QR_WITHOUT_QR with QrWithoutQrTarget, so code that must tell them apart has to
     * check the class rather than type.
     */
    class QrWithoutQrSliderTarget(
        uri: Uri,
        account: MasterAccount?,
        browserName: String?,
        val from: WebReporter.Origin,
    ) : DeeplinkTarget(
        uri, account, LinkPath.AUTH_QR_WITHOUT_QR, browserName
    ) {
        /**
         * Alias for account, which holds whichever account was picked for the slider; that account
         * may come from auto-login rather than from the current account.
         */
        val sliderAccount get() = account

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is QrWithoutQrSliderTarget) return false
            return uri == other.uri && account == other.account && browserName == other.browserName &&
                from == other.from
        }

        override fun hashCode(): Int {
            var result = uri.hashCode()
            result = 31 * result + (account?.hashCode() ?: 0)
            result = 31 * result + (browserName?.hashCode() ?: 0)
            result = 31 * result + from.hashCode()
            return result
        }

        override fun toString() =
            "QrWithoutQrSlider(uri=$uri, account=$account, browserName=$browserName, from=$from)"
    }

    class PayUrlTarget(
        uri: Uri,
        account: MasterAccount?,
        val paySessionId: String,
        browserName: String?,
    ) : DeeplinkTarget(
        uri, account, LinkPath.PAY_URL, browserName,
    ) {
        /**
         * Alias for uri; for this target it is the pay address taken from the link's pay_url query
         * parameter, not the incoming link itself.
         */
        val payUri get() = uri

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PayUrlTarget) return false
            return uri == other.uri && account == other.account && paySessionId == other.paySessionId &&
                browserName == other.browserName
        }

        override fun hashCode(): Int {
            var result = uri.hashCode()
            result = 31 * result + (account?.hashCode() ?: 0)
            result = 31 * result + paySessionId.hashCode()
            result = 31 * result + (browserName?.hashCode() ?: 0)
            return result
        }

        override fun toString() =
            "PayUrl(uri=$uri, account=$account, paySessionId=$paySessionId, browserName=$browserName)"
    }
}
