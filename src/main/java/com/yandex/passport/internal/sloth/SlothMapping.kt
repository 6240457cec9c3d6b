/*
 * Converts values between the passport's internal model, its public API types and the sloth
 * library's types. Most functions are one-to-one enum or field mappings. toSlothProperties builds
 * the sloth's login settings from the passport and login properties. toAuthResult builds the
 * LoggedIn event from a sloth login result, using the account, uid and auth-mode mappers defined
 * here.
 */
package com.yandex.passport.internal.sloth

import com.yandex.passport.api.AccountType
import com.yandex.passport.api.EventType
import com.yandex.passport.api.LoginAction
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.api.StringValues
import com.yandex.passport.api.exception.PassportHostProcessedException
import com.yandex.passport.common.account.AccountEnvironment
import com.yandex.passport.common.account.AccountProvider
import com.yandex.passport.common.account.CommonUid
import com.yandex.passport.common.properties.AuthProperties
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.PassportAccountImpl
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.entities.Cookie
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.properties.WebAmProperties
import com.yandex.passport.internal.ui.domik.webam.WebAmMode
import com.yandex.passport.sloth.SlothLoginResult
import com.yandex.passport.sloth.SlothError
import com.yandex.passport.sloth.command.data.CommandType
import com.yandex.passport.sloth.data.AccountInfo
import com.yandex.passport.sloth.data.AuthMode
import com.yandex.passport.sloth.data.Flavor
import com.yandex.passport.sloth.data.ThemeMode
import com.yandex.passport.sloth.dependencies.SlothLoginProperties
import java.util.EnumSet

internal fun AccountProvider.toInternalAccount(): MasterAccount {
	// This is an unchecked cast, so any AccountProvider that is not a MasterAccount fails here
	// with ClassCastException.
	return this as MasterAccount
}

internal fun AccountProvider.toAccountDetails(): PassportAccountImpl {
	return toInternalAccount().toPassportAccount()
}

internal fun AuthMode.toApiAuthMode(): LoginAction {
	// The when is exhaustive without an else branch, so a new AuthMode constant breaks compilation
	// until it is mapped.
	return when (this) {
		AuthMode.EMPTY -> LoginAction.EMPTY
		AuthMode.PASSWORD -> LoginAction.PASSWORD
		AuthMode.REGISTRATION -> LoginAction.REGISTRATION
		AuthMode.MAGIC_LINK -> LoginAction.MAGIC_LINK
		AuthMode.SMS -> LoginAction.SMS
		AuthMode.LOGIN_RESTORE -> LoginAction.LOGIN_RESTORE
		AuthMode.REG_NEO_PHONISH -> LoginAction.REG_NEO_PHONISH
	}
}

internal fun SlothError.toAuthErrorResult(): EventType {
	// The sloth error is handed to PassportHostProcessedException.fromHostErrors unchanged.
	return EventType.FailedWithException(
		PassportHostProcessedException.fromHostErrors(listOf(this))
	)
}

internal fun SlothLoginResult.toAuthResult(): EventType {
	// A null additional action response stays null, and a non-null one is wrapped in StringValues.
	return EventType.LoggedIn(
		uid = uid.toUserIdentity(),
		passportAccount = account.toAccountDetails(),
		loginAction = authMode.toApiAuthMode(),
		additionalActionResponse = additionalActionResponse?.let { StringValues(it) }
	)
}

/**
 * Builds the internal Cookie from the sloth's account info. Only the environment is converted; the
 * host and cookie value pass through.
 */
internal fun AccountInfo.toAccountInfo(): Cookie {
	return Cookie(
		environment = environment.toInternalEnvironment(),
		host = host,
		value = cookie
	)
}

/**
 * Exhaustive like the other enum mappers here, and each account type maps to the command type of
 * the same name.
 */
internal fun AccountType.toCommandType(): CommandType {
	return when (this) {
		AccountType.PORTAL -> CommandType.PORTAL
		AccountType.LITE -> CommandType.LITE
		AccountType.SOCIAL -> CommandType.SOCIAL
		AccountType.PDD -> CommandType.PDD
		AccountType.PHONISH -> CommandType.PHONISH
		AccountType.MAILISH -> CommandType.MAILISH
		AccountType.MUSIC_PHONISH -> CommandType.MUSIC_PHONISH
		AccountType.CHILDISH -> CommandType.CHILDISH
	}
}

internal fun Environment.toCommonEnvironment(): AccountEnvironment {
	// Looks up the shared environment by the internal environment's integer value.
	// toInternalEnvironment goes the other way, using the shared value.
	return AccountEnvironment.requireByValue(integer)
}

internal fun AccountEnvironment.toInternalEnvironment(): Environment {
	return Environment.from(value)
}

internal fun toCommonProperties(webAmProperties: WebAmProperties?, isRegistrationDisabled: Boolean): AuthProperties {
	// With no web properties, the three web values are passed as null and only the registration
	// flag carries through.
	return AuthProperties.create(
		webAmProperties?.ignoreUnsupportedLanguageFallback,
		webAmProperties?.testId,
		webAmProperties?.ignoreWebViewCrashFallback,
		isRegistrationDisabled
	)
}

internal fun PassportTheme.toThemeMode(): ThemeMode {
	return when (this) {
		PassportTheme.LIGHT -> ThemeMode.LIGHT
		PassportTheme.DARK -> ThemeMode.DARK
		PassportTheme.FOLLOW_SYSTEM -> ThemeMode.FOLLOW_SYSTEM
		// LIGHT_CUSTOM has no sloth mode of its own, so it is sent as plain LIGHT.
		PassportTheme.LIGHT_CUSTOM -> ThemeMode.LIGHT
	}
}

internal fun WebAmMode.toWebAmScreen(): Flavor {
	return when (this) {
		WebAmMode.Portal -> Flavor.Portal
		WebAmMode.Neophonish -> Flavor.Neophonish
		WebAmMode.Doregish -> Flavor.Doregish
		WebAmMode.Nothing -> Flavor.Nothing
	}
}

internal fun toSlothProperties(properties: PassportProperties, loginProperties: LoginProperties): SlothLoginProperties {
	// A missing source becomes the four-letter string "null", not a null reference.
	val explicitClientId = loginProperties.source ?: "null"
	val path = loginProperties.visualProperties.isSocialAuthorizationEnabled
	// Fixed to false, so isNoReturnToHost is always false, as is isEnable2fa below.
	val isDev = false
	// Read but not passed on: the editor flag is always sent as false.
	properties.isUseSpecialUrlEditor

	// Always null, so the sloth never receives an additional action request from here.
	val accessToken: String? = null

	val theme = loginProperties.theme.toThemeMode()
	// An EnumSet keeps one entry per CommandType, in declaration order. A filter with no account
	// types gives an empty set.
	val authorizedTypes = EnumSet.noneOf(CommandType::class.java).apply {
		addAll(
			loginProperties
				.filter
				.accountTypes
				.map { it.toCommandType() }
		)
	}
	return SlothLoginProperties(
		source = explicitClientId,
		isSocialAuthorizationEnabled = path,
		isNoReturnToHost = isDev,
		isEnable2fa = false,
		additionalActionRequest = accessToken,
		theme = theme,
		supportedAccountTypes = authorizedTypes,
	)
}

/**
 * Builds the internal Uid from the common uid's environment, converted with toInternalEnvironment,
 * and its numeric value.
 */
internal fun CommonUid.toUserIdentity(): Uid {
	return Uid(
		environment = environment.toInternalEnvironment(),
		value = value
	)
}

/** The same user identity for a uid the sloth hands over as its interface. */
internal fun com.yandex.passport.common.account.Uid.toUserIdentity(): Uid =
	Uid(environment = accountEnvironment.toInternalEnvironment(), value = value)
