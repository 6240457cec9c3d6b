/*
 * Holds the parameters of an authorization request started by another activity and passes them
 * between components as a Parcelable inside a Bundle. fromCallingActivity builds it from the
 * caller's extras. It takes the turbo-app path when TurboAppAuthProperties are present; otherwise
 * it reads individual keys with fallbacks, and it also records the calling package and its
 * fingerprint. toSlothParams later turns the stored LoginProperties into SlothParams for the
 * AuthSdk variant. writeToParcel and CREATOR share a fixed field order that must stay in step.
 */
package com.yandex.passport.internal.ui.authsdk

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.AccountType
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.common.logger.PassportLogger
import com.yandex.passport.common.properties.AuthProperties
import com.yandex.passport.internal.Environment2
import com.yandex.passport.internal.entities.AccountsFilter
import com.yandex.passport.internal.entities.SsoClientInfo
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.properties.TurboAppAuthProperties
import com.yandex.passport.internal.sloth.toCommandType
import com.yandex.passport.internal.sloth.toCommonEnvironment
import com.yandex.passport.internal.sloth.toThemeMode
import com.yandex.passport.legacy.Sha256Base64
import com.yandex.passport.sloth.command.data.CommandType
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.data.SlothVariant
import com.yandex.passport.sloth.dependencies.SlothLoginProperties
import java.util.EnumSet
import kotlinx.parcelize.parcelableCreator

data class AuthSdkProperties(
    val clientId: String,
    val scopes: List<String>,
    val responseType: String,
    val loginProperties: LoginProperties,
    val forceConfirm: Boolean,
    val selectedUid: Uid?,
    val callerAppId: String?,
    val callerFingerprint: String?,
    val turboAppIdentifier: String?
) : Parcelable {

    /**
     * Stores this object under the same key that fromBundle reads, so the two must change
     * together.
     */
    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putParcelable("auth_sdk_properties", this)
        return bundle
    }

    fun getTurboAppIdHash(): String? {
        // Returns null when there is no turbo app identifier; otherwise returns the identifier
        // passed through Sha256Base64.digestToBase64.
        return turboAppIdentifier?.let { Sha256Base64.digestToBase64(it) }
    }

    fun hasTurboAppIdentifier(): Boolean {
        return turboAppIdentifier != null
    }

    /**
     * The uid argument is used only when no account was preselected, because selectedUid takes
     * precedence below.
     */
    fun toSlothParams(uid: Uid, state: String): SlothParams {
        // A missing source becomes the literal text "null" rather than a null value.
        val eventErrorReporter = loginProperties.source ?: "null"
        val isSocialAuthorizationEnabled = loginProperties.visualProperties.isSocialAuthorizationEnabled
        val isVkAuthorizationEnabled = false
        val turboAppData: String? = null
        val theme = loginProperties.theme.toThemeMode()
        val filter = loginProperties.filter
        // Copies the login filter and adds CHILDISH before mapping each included account type to a
        // command type. A filter including one other type therefore yields two command types.
        val commandTypes = AccountsFilter.Builder()
            .copyFrom(filter)
            .includeAccountType(AccountType.CHILDISH)
            .build()
            .includedAccountTypes
            .map { it.toCommandType() }
        val slothLoginProperties = SlothLoginProperties(
            eventErrorReporter,
            isSocialAuthorizationEnabled,
            isVkAuthorizationEnabled,
            false,
            turboAppData,
            theme,
            EnumSet.noneOf(CommandType::class.java).apply { addAll(commandTypes) }
        )
        return SlothParams(
            variant = SlothVariant.AuthSdk(
                clientId = clientId,
                responseType = responseType,
                properties = slothLoginProperties,
                forceConfirm = forceConfirm,
                selectedUid = selectedUid ?: uid,
                callerAppId = callerAppId,
                state = state
            ),
            environment = filter.primaryEnvironment.toCommonEnvironment(),
            properties = AuthProperties(true)
        )
    }

    override fun describeContents(): Int = 0

    /**
     * Field order here must match the constructor argument order in CREATOR.createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.clientId)
        dest.writeStringList(this.scopes)
        dest.writeString(this.responseType)
        this.loginProperties.writeToParcel(dest, flags)
        dest.writeInt(if (this.forceConfirm) 1 else 0)
        // A 0 or 1 marker tells the reader whether Uid data follows for the nullable selectedUid.
        if (this.selectedUid == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.selectedUid.writeToParcel(dest, flags)
        }
        dest.writeString(this.callerAppId)
        dest.writeString(this.callerFingerprint)
        dest.writeString(this.turboAppIdentifier)
    }

    companion object {
        /**
         * Every default filter built here includes CHILDISH accounts in addition to whatever the
         * builder includes by default.
         */
        private fun buildAccountsFilter(environment: Environment2): AccountsFilter {
            return AccountsFilter.Builder()
                .setPrimaryEnvironment(environment)
                .includeAccountType(AccountType.CHILDISH)
                .build()
        }

        @JvmStatic
        fun createDefaultFilter(useTestingEnv: Boolean): AccountsFilter {
            val environment = if (useTestingEnv) {
                Environment2.TESTING
            } else {
                Environment2.PRODUCTION
            }
            return buildAccountsFilter(environment)
        }

        /**
         * Throws if the bundle was not produced by toBundle, because the value is forced non-null.
         */
        fun fromBundle(bundle: Bundle): AuthSdkProperties {
            return bundle.getParcelable<AuthSdkProperties>("auth_sdk_properties")!!
        }

        fun fromCallingActivity(bundle: Bundle, activity: Activity): AuthSdkProperties {
            // Keeps the caller's package only when it differs from this app's own package. A null
            // callingPackage, as Android returns for activities not started for a result, also
            // stays null.
            val callingPackage = activity.callingPackage.let {
                if (it != activity.packageName) it else null
            }

            // When turbo-app properties are present, the individual extras below are not read at
            // all.
            val turboAppId = TurboAppAuthProperties.fromBundle(bundle)
            return if (turboAppId != null) {
                fromTurboApp(turboAppId, activity, callingPackage)
            } else {
                // A missing client id throws IllegalStateException, so the request cannot be built
                // without one.
                val clientId = bundle.getString("com.yandex.auth.CLIENT_ID")
                    ?: error("Required value was null.")

                val scopes = bundle.getStringArrayList("com.yandex.auth.SCOPES")
                    ?: emptyList()

                // responseType defaults to "token" when the key is absent.
                val responseType = bundle.getString("com.yandex.passport.RESPONSE_TYPE", "token")!!

                val environment = bundle.getBoolean("com.yandex.auth.USE_TESTING_ENV")

                // Reading the parcelable filter can fail, for example during class loading. Any
                // exception is logged when logging is enabled, and the default filter for the
                // chosen environment is used instead.
                val accountsFilter = try {
                    bundle.getParcelable<AccountsFilter>("com.yandex.passport.ACCOUNTS_FILTER")
                        ?: createDefaultFilter(environment)
                } catch (e: Exception) {
                    if (PassportLogger.isEnabled()) {
                        PassportLogger.log("", e)
                    }
                    createDefaultFilter(environment)
                }
                // The stored int is used as an ordinal into PassportTheme; an absent key gives 0,
                // which selects the first constant.
                val theme = PassportTheme.values()[bundle.getInt("com.yandex.passport.THEME", 0)]

                // A raw long uid is used only as a fallback and only when it is positive. For
                // example, 0 or -5 leaves selectedUid null, while 42 becomes a Uid in the filter's
                // primary environment.
                var selectedUid = Uid.fromBundleOrNull(bundle)
                if (selectedUid == null && bundle.containsKey("com.yandex.auth.UID_VALUE")) {
                    val uidLong = bundle.getLong("com.yandex.auth.UID_VALUE")
                    if (uidLong > 0) {
                        selectedUid = Uid.create(accountsFilter.primaryEnvironment, uidLong)
                    }
                }

                val preselectedLogin = bundle.getString("com.yandex.auth.LOGIN_HINT")
                val forceConfirm = bundle.getBoolean("com.yandex.auth.FORCE_CONFIRM", false)
                val loginProperties = LoginProperties.Builder()
                    .setFilter(accountsFilter)
                    .setTheme(theme)
                    .setLoginHint(preselectedLogin)
                    .selectAccount(selectedUid)
                    .setSource("passport/authsdk")
                    .build()
                val pm = activity.packageManager
                // turboAppIdentifier is always null on this path; only fromTurboApp can set it.
                AuthSdkProperties(
                    clientId = clientId,
                    scopes = scopes,
                    responseType = responseType,
                    loginProperties = loginProperties,
                    forceConfirm = forceConfirm,
                    selectedUid = selectedUid,
                    callerAppId = callingPackage,
                    callerFingerprint = getPackageFingerprint(
                        pm,
                        callingPackage
                    ),
                    turboAppIdentifier = null
                )
            }
        }

        /**
         * Returns null both when there is no external caller and when the package lookup throws
         * for any reason.
         */
        private fun getPackageFingerprint(
            packageManager: PackageManager,
            packageName: String?
        ): String? {
            return if (packageName != null) {
                try {
                    SsoClientInfo.fromPackage(packageManager, packageName).fingerprint
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }
        }

        private fun fromTurboApp(
            turboAppId: TurboAppAuthProperties,
            callingActivity: Activity,
            callingPackage: String?
        ): AuthSdkProperties {
            // The turbo app identifier is kept only when no external package is calling; with a
            // foreign caller it is dropped.
            val turboAppIdentifier = if (callingPackage == null) turboAppId.turboAppIdentifier else null
            val clientId = turboAppId.clientId
            val scopes = turboAppId.scopes
            val responseType = "token"

            val filter = turboAppId.environment
            val loginProperties = LoginProperties.Builder()
                .setFilter(buildAccountsFilter(filter))
                .setTheme(turboAppId.theme)
                .selectAccount(turboAppId.uid)
                .setSource("passport/turboapp")
                .build()
            val selectedUid = turboAppId.uid
            val pm = callingActivity.packageManager
            // Turbo-app requests always force confirmation and always use the "token" response
            // type set above.
            return AuthSdkProperties(
                clientId = clientId,
                scopes = scopes,
                responseType = responseType,
                loginProperties = loginProperties,
                forceConfirm = true,
                selectedUid = selectedUid,
                callerAppId = callingPackage,
                callerFingerprint = getPackageFingerprint(
                    pm,
                    callingPackage
                ),
                turboAppIdentifier = turboAppIdentifier
            )
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<AuthSdkProperties> {
            // Positional arguments follow the writeToParcel order. The !! calls throw if the
            // client id, scopes or response type were written as null.
            override fun createFromParcel(parcel: Parcel): AuthSdkProperties {
                return AuthSdkProperties(
                    parcel.readString()!!,
                    parcel.createStringArrayList()!!,
                    parcel.readString()!!,
                    parcelableCreator<LoginProperties>().createFromParcel(
                        parcel
                    ),
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else Uid.CREATOR.createFromParcel(
                        parcel
                    ),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            // Returns an array of nulls of the requested size, as the Parcelable.Creator contract
            // expects.
            override fun newArray(size: Int): Array<AuthSdkProperties?> {
                return arrayOfNulls(size)
            }
        }
    }
}
