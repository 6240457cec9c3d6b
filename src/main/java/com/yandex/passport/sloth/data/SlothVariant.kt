/*
 * Defines the closed set of screens a caller can ask for. Each variant is an immutable holder for
 * one route's arguments, plus a fixed RouteType passed to the root constructor. Two sealed middle
 * bases group some variants: PropertiesRoute for those that expose login properties, and
 * ThemedRouteBase for the two push variants. The other themed variants implement ThemeSource
 * directly. Every variant writes its own equals, hashCode and toString. Variants holding a url
 * compare it with UrlUtils.isSameUrl, hash it with UrlUtils.hashUrl and print it through
 * UrlUtils.describeUrl rather than using the raw string. Because the hierarchy is sealed, a when
 * over SlothVariant can be exhaustive, so each new variant must be added to such branches.
 */
package com.yandex.passport.sloth.data

import com.yandex.passport.common.account.Uid
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.sloth.dependencies.SlothLoginProperties

/**
 * Each subclass fixes type through its constructor argument, so type is constant per variant
 * class. No equals or hashCode below compares it, since the class check already implies it.
 */
sealed class SlothVariant(val type: RouteType) {
    /**
     * Lets callers read properties from Login, Relogin, Registration, Phonish, Turbo or
     * PhoneConfirm without matching each class. AuthSdk also holds properties but extends
     * SlothVariant directly, so an is-check for PropertiesRoute does not match it.
     */
    sealed class PropertiesRoute(type: RouteType) : SlothVariant(type) {
        abstract val properties: SlothLoginProperties
    }

    /**
     * Only PicturePush and WebUrlPush extend this base. AuthQr, SwitchMasterMember, Bear,
     * AccountDeleteForever, AccountUpgrade and UserMenu implement ThemeSource directly, so a check
     * for ThemedRouteBase matches just the two push variants.
     */
    sealed class ThemedRouteBase(type: RouteType) : SlothVariant(type), ThemeSource {
        /**
         * Redeclared abstract so each subclass must supply theme as its own constructor property.
         */
        abstract override val theme: ThemeMode
    }

    /**
     * canGoBack has no default here, unlike Relogin and Phonish, so every caller must choose it.
     */
    class Login(
        val loginHint: String?,
        override val properties: SlothLoginProperties,
        val canGoBack: Boolean,
    ) : PropertiesRoute(RouteType.Login) {
        /**
         * Every variant follows the same equality pattern: an identity shortcut, then a class
         * check, then field-by-field comparison in declaration order. The variant classes are
         * final, so the is-check never matches a subclass, and equals stays symmetric.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Login) return false

            // Nullable hint: two nulls are equal, and null never equals a non-null string.
            if (loginHint != other.loginHint) return false
            if (properties != other.properties) return false
            if (canGoBack != other.canGoBack) return false

            return true
        }

        /**
         * Hashes exactly the fields equals compares, in the same order, so equal instances get
         * equal hashes. A field added to equals must be added here too. A null loginHint starts
         * the sum at 0.
         */
        override fun hashCode(): Int {
            var result = loginHint?.hashCode() ?: 0
            result = 31 * result + properties.hashCode()
            // Boolean.hashCode is 1231 for true and 1237 for false. With loginHint null, a
            // properties hash of 7 and canGoBack true, the result is 31 * (31 * 0 + 7) + 1231 =
            // 1448.
            result = 31 * result + canGoBack.hashCode()
            return result
        }

        /**
         * properties is printed through its own toString.
         */
        override fun toString(): String {
            return "Login(loginHint=$loginHint, properties=$properties, canGoBack=$canGoBack)"
        }
    }

    /**
     * selectedUid and state are required, while callerAppId may be null. The properties field here
     * is a plain val, not an override.
     */
    class AuthSdk(
        val clientId: String,
        val responseType: String,
        val properties: SlothLoginProperties,
        val forceConfirm: Boolean,
        val selectedUid: Uid,
        val callerAppId: String?,
        val state: String,
    ) : SlothVariant(RouteType.AuthSdk) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AuthSdk) return false

            if (clientId != other.clientId) return false
            if (responseType != other.responseType) return false
            if (properties != other.properties) return false
            if (forceConfirm != other.forceConfirm) return false
            if (selectedUid != other.selectedUid) return false
            // Two null callerAppId values count as equal.
            if (callerAppId != other.callerAppId) return false
            if (state != other.state) return false

            return true
        }

        override fun hashCode(): Int {
            var result = clientId.hashCode()
            result = 31 * result + responseType.hashCode()
            result = 31 * result + properties.hashCode()
            result = 31 * result + forceConfirm.hashCode()
            result = 31 * result + selectedUid.hashCode()
            // A null callerAppId adds 0, the same as an id whose hash is 0. The two can collide
            // but stay consistent with equals.
            result = 31 * result + (callerAppId?.hashCode() ?: 0)
            result = 31 * result + state.hashCode()
            return result
        }

        override fun toString(): String {
            return "AuthSdk(clientId=$clientId, responseType=$responseType, " +
                    "properties=$properties, forceConfirm=$forceConfirm, " +
                    "selectedUid=$selectedUid, callerAppId=$callerAppId, state=$state)"
        }
    }

    /**
     * editable has a default but the properties parameter after it does not, so a caller who keeps
     * the default for editable must pass properties by name.
     */
    class Relogin(
        val login: String?,
        val uid: Uid,
        val editable: Boolean = false,
        override val properties: SlothLoginProperties,
        val canGoBack: Boolean = true,
    ) : PropertiesRoute(RouteType.Relogin) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Relogin) return false

            if (login != other.login) return false
            if (uid != other.uid) return false
            if (editable != other.editable) return false
            if (properties != other.properties) return false
            if (canGoBack != other.canGoBack) return false

            return true
        }

        override fun hashCode(): Int {
            // A null login contributes 0 as the starting value.
            var result = login?.hashCode() ?: 0
            result = 31 * result + uid.hashCode()
            result = 31 * result + editable.hashCode()
            result = 31 * result + properties.hashCode()
            result = 31 * result + canGoBack.hashCode()
            return result
        }

        override fun toString(): String {
            return "Relogin(login=$login, uid=$uid, editable=$editable, " +
                    "properties=$properties, canGoBack=$canGoBack)"
        }
    }

    /**
     * Only properties and canGoBack form this variant's identity.
     */
    class Registration(
        override val properties: SlothLoginProperties,
        val canGoBack: Boolean,
    ) : PropertiesRoute(RouteType.Registration) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Registration) return false

            if (properties != other.properties) return false
            if (canGoBack != other.canGoBack) return false

            return true
        }

        /**
         * With a properties hash of 2 and canGoBack false, the result is 31 * 2 + 1237 = 1299.
         */
        override fun hashCode(): Int {
            var result = properties.hashCode()
            result = 31 * result + canGoBack.hashCode()
            return result
        }

        override fun toString(): String {
            return "Registration(properties=$properties, canGoBack=$canGoBack)"
        }
    }

    /**
     * canGoBack defaults to true, so positional calls may pass only properties.
     */
    class Phonish(
        override val properties: SlothLoginProperties,
        val canGoBack: Boolean = true,
    ) : PropertiesRoute(RouteType.Phonish) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Phonish) return false

            if (properties != other.properties) return false
            if (canGoBack != other.canGoBack) return false

            return true
        }

        override fun hashCode(): Int {
            var result = properties.hashCode()
            result = 31 * result + canGoBack.hashCode()
            return result
        }

        override fun toString(): String {
            return "Phonish(properties=$properties, canGoBack=$canGoBack)"
        }
    }

    /**
     * url is never compared as a plain string. equals and hashCode delegate to UrlUtils, so the
     * two calls must agree: any urls that isSameUrl accepts as the same must get the same hashUrl
     * value, or hash-based collections will miss equal variants.
     */
    class PayUrl(
        val url: String,
        val uid: Uid,
        val paySessionId: String,
    ) : SlothVariant(RouteType.PayUrl) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PayUrl) return false

            // Uses UrlUtils.isSameUrl instead of string inequality, so two url strings that differ
            // in text can still make the variants equal.
            if (!UrlUtils.isSameUrl(url, other.url)) return false
            if (uid != other.uid) return false
            if (paySessionId != other.paySessionId) return false

            return true
        }

        override fun hashCode(): Int {
            // The url hash comes from UrlUtils.hashUrl, matching the comparison above, rather than
            // from String.hashCode.
            var result = UrlUtils.hashUrl(url)
            result = 31 * result + uid.hashCode()
            result = 31 * result + paySessionId.hashCode()
            return result
        }

        override fun toString(): String {
            // url is rendered through UrlUtils.describeUrl, while uid and paySessionId are printed
            // directly.
            return "PayUrl(url=${UrlUtils.describeUrl(url)}, uid=$uid, paySessionId=$paySessionId)"
        }
    }

    /**
     * All four contact fields may be null, and canGoBack defaults to false, unlike Phonish and
     * Relogin.
     */
    class Turbo(
        val phoneNumber: String?,
        val email: String?,
        val firstName: String?,
        val lastName: String?,
        override val properties: SlothLoginProperties,
        val canGoBack: Boolean = false,
    ) : PropertiesRoute(RouteType.Turbo) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Turbo) return false

            if (phoneNumber != other.phoneNumber) return false
            if (email != other.email) return false
            if (firstName != other.firstName) return false
            if (lastName != other.lastName) return false
            if (properties != other.properties) return false
            if (canGoBack != other.canGoBack) return false

            return true
        }

        override fun hashCode(): Int {
            // Each nullable contact field contributes 0 when null, so a Turbo with all four null
            // hashes only properties and canGoBack.
            var result = phoneNumber?.hashCode() ?: 0
            result = 31 * result + (email?.hashCode() ?: 0)
            result = 31 * result + (firstName?.hashCode() ?: 0)
            result = 31 * result + (lastName?.hashCode() ?: 0)
            result = 31 * result + properties.hashCode()
            result = 31 * result + canGoBack.hashCode()
            return result
        }

        override fun toString(): String {
            return "Turbo(phoneNumber=$phoneNumber, email=$email, firstName=$firstName, " +
                    "lastName=$lastName, properties=$properties, canGoBack=$canGoBack)"
        }
    }

    /**
     * uid and locationId are required. phoneNumber defaults to null, editable to false and
     * canGoBack to true. properties follows defaulted parameters and has no default, so it must be
     * named when the earlier defaults are skipped.
     */
    class PhoneConfirm(
        val uid: Uid,
        val locationId: Long,
        val phoneNumber: String? = null,
        val editable: Boolean = false,
        override val properties: SlothLoginProperties,
        val canGoBack: Boolean = true,
    ) : PropertiesRoute(RouteType.PhoneConfirm) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PhoneConfirm) return false

            if (uid != other.uid) return false
            if (locationId != other.locationId) return false
            if (phoneNumber != other.phoneNumber) return false
            if (editable != other.editable) return false
            if (properties != other.properties) return false
            if (canGoBack != other.canGoBack) return false

            return true
        }

        override fun hashCode(): Int {
            var result = uid.hashCode()
            // Long.hashCode folds the high 32 bits into the low ones (value xor value ushr 32). A
            // locationId of 5 contributes 5, and 4294967296 contributes 1.
            result = 31 * result + locationId.hashCode()
            result = 31 * result + (phoneNumber?.hashCode() ?: 0)
            result = 31 * result + editable.hashCode()
            result = 31 * result + properties.hashCode()
            result = 31 * result + canGoBack.hashCode()
            return result
        }

        override fun toString(): String {
            return "PhoneConfirm(uid=$uid, locationId=$locationId, phoneNumber=$phoneNumber, " +
                    "editable=$editable, properties=$properties, canGoBack=$canGoBack)"
        }
    }

    /**
     * Identity is the url, compared through UrlUtils, plus the uid.
     */
    class AuthQrWithoutQr(
        val url: String,
        val uid: Uid
    ) : SlothVariant(RouteType.AuthQrWithoutQr) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AuthQrWithoutQr) return false

            if (!UrlUtils.isSameUrl(url, other.url)) return false
            if (uid != other.uid) return false

            return true
        }

        override fun hashCode(): Int {
            var result = UrlUtils.hashUrl(url)
            result = 31 * result + uid.hashCode()
            return result
        }

        override fun toString(): String {
            return "AuthQrWithoutQr(url=${UrlUtils.describeUrl(url)}, uid=$uid)"
        }
    }

    /**
     * uid may be null here, unlike the other QR variants. browserName is compared as a plain
     * string, not through UrlUtils.
     */
    class AuthQrWithoutQrSlider(
        val uid: Uid?,
        val browserName: String,
    ) : SlothVariant(RouteType.AuthQrWithoutQrSlider) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AuthQrWithoutQrSlider) return false

            if (uid != other.uid) return false
            if (browserName != other.browserName) return false

            return true
        }

        override fun hashCode(): Int {
            // A null uid starts the hash at 0, so only browserName then varies it.
            var result = uid?.hashCode() ?: 0
            result = 31 * result + browserName.hashCode()
            return result
        }

        override fun toString(): String =
            "AuthQrWithoutQrSlider(uid=$uid, browserName=$browserName)"
    }

    /**
     * theme takes part in equality, so the same url and uid with different themes give unequal
     * variants.
     */
    class AuthQr(
        val url: String,
        val uid: Uid,
        override val theme: ThemeMode,
    ) : SlothVariant(RouteType.AuthQr), ThemeSource {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AuthQr) return false

            if (!UrlUtils.isSameUrl(url, other.url)) return false
            if (uid != other.uid) return false
            if (theme != other.theme) return false

            return true
        }

        override fun hashCode(): Int {
            var result = UrlUtils.hashUrl(url)
            result = 31 * result + uid.hashCode()
            result = 31 * result + theme.hashCode()
            return result
        }

        override fun toString(): String {
            return "AuthQr(url=${UrlUtils.describeUrl(url)}, uid=$uid, theme=$theme)"
        }
    }

    /**
     * The two uids are compared by position, so swapping initialUid and targetUid gives an unequal
     * variant, since the 31 multiplier weights them differently.
     */
    class SwitchMasterMember(
        val initialUid: Uid,
        val targetUid: Uid,
        val locationId: Long,
        val isUpdateTokenRequired: Boolean,
        override val theme: ThemeMode
    ) : SlothVariant(RouteType.SwitchMasterMember), ThemeSource {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SwitchMasterMember) return false

            if (initialUid != other.initialUid) return false
            if (targetUid != other.targetUid) return false
            if (locationId != other.locationId) return false
            if (isUpdateTokenRequired != other.isUpdateTokenRequired) return false
            if (theme != other.theme) return false

            return true
        }

        override fun hashCode(): Int {
            var result = initialUid.hashCode()
            result = 31 * result + targetUid.hashCode()
            result = 31 * result + locationId.hashCode()
            result = 31 * result + isUpdateTokenRequired.hashCode()
            result = 31 * result + theme.hashCode()
            return result
        }

        override fun toString(): String {
            return "SwitchMasterMember(initialUid=$initialUid, targetUid=$targetUid, " +
                    "locationId=$locationId, isUpdateTokenRequired=$isUpdateTokenRequired, " +
                    "theme=$theme)"
        }
    }

    /**
     * Same url, uid and theme rules as AuthQr, but a separate class, so a Bear never equals an
     * AuthQr with identical fields.
     */
    class Bear(
        val url: String,
        val uid: Uid,
        override val theme: ThemeMode
    ) : SlothVariant(RouteType.Bear), ThemeSource {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Bear) return false

            if (!UrlUtils.isSameUrl(url, other.url)) return false
            if (uid != other.uid) return false
            if (theme != other.theme) return false

            return true
        }

        override fun hashCode(): Int {
            var result = UrlUtils.hashUrl(url)
            result = 31 * result + uid.hashCode()
            result = 31 * result + theme.hashCode()
            return result
        }

        override fun toString(): String {
            return "Bear(url=${UrlUtils.describeUrl(url)}, uid=$uid, theme=$theme)"
        }
    }

    /**
     * Holds no url, so every field is compared with ordinary inequality.
     */
    class AccountDeleteForever(
        val uid: Uid,
        val locationId: Long,
        override val theme: ThemeMode
    ) : SlothVariant(RouteType.AccountDeleteForever), ThemeSource {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AccountDeleteForever) return false

            if (uid != other.uid) return false
            if (locationId != other.locationId) return false
            if (theme != other.theme) return false

            return true
        }

        override fun hashCode(): Int {
            var result = uid.hashCode()
            result = 31 * result + locationId.hashCode()
            result = 31 * result + theme.hashCode()
            return result
        }

        override fun toString(): String {
            return "AccountDeleteForever(uid=$uid, locationId=$locationId, theme=$theme)"
        }
    }

    /**
     * Reports RouteType.Upgrade. isForce is last and defaults to false, so positional calls can
     * leave it out.
     */
    class AccountUpgrade(
        val url: String,
        val uid: Uid,
        override val theme: ThemeMode,
        val isForce: Boolean = false
    ) : SlothVariant(RouteType.Upgrade), ThemeSource {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AccountUpgrade) return false

            if (!UrlUtils.isSameUrl(url, other.url)) return false
            if (uid != other.uid) return false
            if (theme != other.theme) return false
            // isForce is part of identity, so a forced and a non-forced upgrade to the same url
            // are distinct.
            if (isForce != other.isForce) return false

            return true
        }

        override fun hashCode(): Int {
            var result = UrlUtils.hashUrl(url)
            result = 31 * result + uid.hashCode()
            result = 31 * result + theme.hashCode()
            result = 31 * result + isForce.hashCode()
            return result
        }

        override fun toString(): String {
            return "AccountUpgrade(url=${UrlUtils.describeUrl(url)}, uid=$uid, theme=$theme, isForce=$isForce)"
        }
    }

    /**
     * service and brand are required plain strings compared and hashed directly, after uid,
     * locationId and theme.
     */
    class ManagingPlusDevices(
        val uid: Uid,
        val locationId: Long,
        override val theme: ThemeMode,
        val service: String,
        val brand: String
    ) : SlothVariant(RouteType.ManagingPlusDevices), ThemeSource {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ManagingPlusDevices) return false

            if (uid != other.uid) return false
            if (locationId != other.locationId) return false
            if (theme != other.theme) return false
            if (service != other.service) return false
            if (brand != other.brand) return false

            return true
        }

        override fun hashCode(): Int {
            var result = uid.hashCode()
            result = 31 * result + locationId.hashCode()
            result = 31 * result + theme.hashCode()
            result = 31 * result + service.hashCode()
            result = 31 * result + brand.hashCode()
            return result
        }

        override fun toString(): String {
            return "ManagingPlusDevices(uid=$uid, locationId=$locationId, theme=$theme, " +
                    "service=$service, brand=$brand)"
        }
    }

    /**
     * Declared as a data class, but the explicit equals, hashCode and toString replace the
     * generated ones, so url still goes through UrlUtils. copy and componentN are still generated
     * from the constructor. This variant reports RouteType.WebUrlPush, the same type as
     * WebUrlPush, so code that branches on type alone cannot tell the two apart.
     */
    data class PicturePush(
        val trackId: String,
        val state: PushState,
        val url: String,
        val uid: Uid,
        override val theme: ThemeMode,
        val notificationId: Int,
    ) : ThemedRouteBase(RouteType.WebUrlPush) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PicturePush) return false

            if (trackId != other.trackId) return false
            if (state != other.state) return false
            // url is checked third, after trackId and state, to keep the declaration order that
            // hashCode mirrors.
            if (!UrlUtils.isSameUrl(url, other.url)) return false
            if (uid != other.uid) return false
            if (theme != other.theme) return false
            if (notificationId != other.notificationId) return false

            return true
        }

        override fun hashCode(): Int {
            var result = trackId.hashCode()
            result = 31 * result + state.hashCode()
            // The url hash is mixed in at its declared position rather than first, as it is in the
            // other url variants.
            result = 31 * result + UrlUtils.hashUrl(url)
            result = 31 * result + uid.hashCode()
            result = 31 * result + theme.hashCode()
            // Int.hashCode is the value itself, so a notificationId of 3 adds exactly 3.
            result = 31 * result + notificationId.hashCode()
            return result
        }

        override fun toString(): String {
            return "PicturePush(trackId=$trackId, state=$state, url=${UrlUtils.describeUrl(url)}, " +
                    "uid=$uid, theme=$theme, notificationId=$notificationId)"
        }
    }

    /**
     * pushType is part of identity, so the same url, uid and theme with different NotificationKind
     * values are unequal.
     */
    class WebUrlPush(
        val url: String,
        val uid: Uid,
        override val theme: ThemeMode,
        val pushType: NotificationKind,
    ) : ThemedRouteBase(RouteType.WebUrlPush) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is WebUrlPush) return false

            if (!UrlUtils.isSameUrl(url, other.url)) return false
            if (uid != other.uid) return false
            if (theme != other.theme) return false
            // pushType is compared with its own equals.
            if (pushType != other.pushType) return false

            return true
        }

        override fun hashCode(): Int {
            var result = UrlUtils.hashUrl(url)
            result = 31 * result + uid.hashCode()
            result = 31 * result + theme.hashCode()
            result = 31 * result + pushType.hashCode()
            return result
        }

        override fun toString(): String {
            return "WebUrlPush(url=${UrlUtils.describeUrl(url)}, uid=$uid, theme=$theme, pushType=$pushType)"
        }
    }

    /**
     * uid and locationId may both be null. customWebParams is a map of extra string parameters
     * whose contents, not identity, decide equality.
     */
    class UserMenu(
        override val theme: ThemeMode,
        val customWebParams: Map<String, String>,
        val uid: Uid?,
        val locationId: Long?,
    ) : SlothVariant(RouteType.UserMenu), ThemeSource {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UserMenu) return false

            if (theme != other.theme) return false
            // Map equality compares entries, not instances or insertion order, so two maps with
            // the same key-value pairs built in different orders are equal.
            if (customWebParams != other.customWebParams) return false
            if (uid != other.uid) return false
            if (locationId != other.locationId) return false

            return true
        }

        override fun hashCode(): Int {
            var result = theme.hashCode()
            // Map.hashCode is the sum of its entry hashes, so it is also independent of order and
            // agrees with the map comparison above.
            result = 31 * result + customWebParams.hashCode()
            result = 31 * result + (uid?.hashCode() ?: 0)
            // A null locationId contributes 0, the same as a locationId of 0, which only adds a
            // collision and keeps the hash consistent with equals.
            result = 31 * result + (locationId?.hashCode() ?: 0)
            return result
        }

        /**
         * customWebParams is printed with the map's own toString, showing each key and value.
         */
        override fun toString(): String {
            return "UserMenu(theme=$theme, customWebParams=$customWebParams, " +
                    "uid=$uid, locationId=$locationId)"
        }
    }
}
