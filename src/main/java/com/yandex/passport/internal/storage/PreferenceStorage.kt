package com.yandex.passport.internal.storage

import android.content.Context
import android.content.SharedPreferences
import com.yandex.passport.internal.entities.Uid

/**
 * The library's small settings, kept in shared preferences: the current account, versions of
 * migrations, and per-account flags.
 */
class PreferenceStorage(context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /** The current account as a serialized uid. */
    fun getCurrentUid(): Uid? = preferences.getString(KEY_CURRENT_UID, null)?.let { Uid.parse(it) }

    fun setCurrentUid(uid: Uid?) = preferences.edit().putString(KEY_CURRENT_UID, uid?.toSerialized()).apply()

    /** The current account as an account name, the form an older version kept. */
    fun getCurrentUidString(): String? = preferences.getString(KEY_CURRENT_ACCOUNT_NAME, null)

    fun setCurrentUidString(name: String?) = preferences.edit().putString(KEY_CURRENT_ACCOUNT_NAME, name).apply()

    /** The version of the SSO data this application last migrated to; 0 when never. */
    var ssoVersion: Int
        get() = preferences.getInt(KEY_SSO_VERSION, 0)
        set(value) = preferences.edit().putInt(KEY_SSO_VERSION, value).apply()

    /** The library version the push subscription was last made with. */
    fun getPushVersion(): String? = preferences.getString(KEY_PUSH_VERSION, null)

    fun setPushVersion(version: String?) = preferences.edit().putString(KEY_PUSH_VERSION, version).apply()

    /** Whether automatic login is turned off for the whole application. */
    fun hasAccounts(): Boolean = preferences.getBoolean(KEY_AUTO_LOGIN_DISABLED, false)

    fun setStorageFlag(disabled: Boolean) = preferences.edit().putBoolean(KEY_AUTO_LOGIN_DISABLED, disabled).apply()

    /** With [reset], the application-wide flag goes back to its default. */
    fun setAllFlagsReset(reset: Boolean) {
        if (reset) preferences.edit().remove(KEY_AUTO_LOGIN_DISABLED).apply()
    }

    fun forUid(uid: Uid): UidPreferences = UidPreferences(uid)

    fun forAccount(uid: Uid): UidPreferences = UidPreferences(uid)

    fun getUidPreferences(uid: Uid): UidPreferences = UidPreferences(uid)

    fun autoLoginSettingsFor(uid: Uid): UidPreferences = UidPreferences(uid)

    /**
     * The settings of one account.
     */
    inner class UidPreferences(uid: Uid) {

        private val prefix = "account_${uid.toSerialized()}_"

        /** Whether automatic login is turned off for this account. */
        var isAutoLoginDisabled: Boolean
            get() = preferences.getBoolean(prefix + "auto_login_disabled", false)
            set(value) = preferences.edit().putBoolean(prefix + "auto_login_disabled", value).apply()

        /** The same flag as AutoLoginUseCase reads it: true skips the account (auto-login turned off). */
        val isEnabled: Boolean
            get() = isAutoLoginDisabled

        fun setFlag(disabled: Boolean) {
            isAutoLoginDisabled = disabled
        }

        /** The same flag as the provider's SetAutoLoginDisabled/IsAutoLoginDisabled write and read it. */
        var accountFlag: Boolean
            get() = isAutoLoginDisabled
            set(value) { isAutoLoginDisabled = value }

        /** With [reset], this account's flags go back to their defaults. */
        fun setFlagsReset(reset: Boolean) {
            if (reset) preferences.edit().remove(prefix + "auto_login_disabled").apply()
        }

        /** Whether this account's push subscription is turned off. */
        var isPushSubscriptionDisabled: Boolean
            get() = preferences.getBoolean(prefix + "push_subscription_disabled", false)
            set(value) = preferences.edit().putBoolean(prefix + "push_subscription_disabled", value).apply()

        /** Moments (ms) of recent uses, kept for rate limits. */
        var timestamps: List<Long>
            get() = preferences.getString(prefix + "timestamps", null)
                ?.split(',')?.mapNotNull { it.toLongOrNull() }.orEmpty()
            set(value) = preferences.edit().putString(prefix + "timestamps", value.joinToString(",")).apply()
    }

    private companion object {
        const val PREFERENCES_NAME = "passport_preferences"
        const val KEY_CURRENT_UID = "current_account_uid"
        const val KEY_CURRENT_ACCOUNT_NAME = "current_account_name"
        const val KEY_SSO_VERSION = "sso_version"
        const val KEY_PUSH_VERSION = "push_version"
        const val KEY_AUTO_LOGIN_DISABLED = "auto_login_disabled"
    }
}
