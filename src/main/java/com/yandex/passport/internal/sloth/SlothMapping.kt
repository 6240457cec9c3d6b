package com.yandex.passport.internal.sloth

import com.yandex.passport.api.AccountType
import com.yandex.passport.api.AuthResult
import com.yandex.passport.api.LoginAction
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.api.StringValues
import com.yandex.passport.api.exception.PassportHostProcessedException
import com.yandex.passport.common.account.AccountEnvironment
import com.yandex.passport.common.account.AccountProvider
import com.yandex.passport.common.account.CommonUid
import com.yandex.passport.common.properties.AuthProperties
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.account.AccountDetails
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.entities.Cookie
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.properties.WebAmProperties
import com.yandex.passport.internal.ui.domik.webam.WebAmMode
import com.yandex.passport.sloth.SlothAuthResult
import com.yandex.passport.sloth.SlothError
import com.yandex.passport.sloth.command.data.CommandType
import com.yandex.passport.sloth.data.AccountInfo
import com.yandex.passport.sloth.data.AuthMode
import com.yandex.passport.sloth.data.Flavor
import com.yandex.passport.sloth.data.ThemeMode
import com.yandex.passport.sloth.dependencies.SlothLoginProperties
import java.util.EnumSet

internal fun AccountProvider.toInternalAccount(): MasterAccount {
	// Unchecked cast: any AccountProvider that is not a MasterAccount throws ClassCastException.
	return this as MasterAccount
}

internal fun AccountProvider.toAccountDetails(): AccountDetails {
	return toInternalAccount().accountDetails
}

internal fun AuthMode.toApiAuthMode(): LoginAction {
	// The when is exhaustive, so a new AuthMode value fails to compile until it is mapped.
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

internal fun SlothError.toAuthErrorResult(): AuthResult {
	// The sloth reason is handed to PassportHostProcessedException.from unchanged.
	return AuthResult.Error(
		PassportHostProcessedException.from(reason)
	)
}

internal fun SlothAuthResult.toAuthResult(): AuthResult {
	return AuthResult.Authorized(
		uid = uid.toUserIdentity(),
		accountDetails = account.toAccountDetails(),
		authenticationMethod = authMode.toApiAuthMode(),
		authCodeId = authCodeId?.let { StringValues(it) }
	)
}

internal fun AccountInfo.toAccountInfo(): Cookie {
	return Cookie(
		environment = environment.toInternalEnvironment(),
		host = host,
		value = cookie
	)
}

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
	// Both environment types convert through the shared integer code, so the two enumerations must
	// use the same numbers.
	return AccountEnvironment.from(integer)
}

internal fun AccountEnvironment.toInternalEnvironment(): Environment {
	return Environment.from(integer)
}

internal fun toCommonProperties(webAmProperties: WebAmProperties?, isRegistrationDisabled: Boolean): AuthProperties {
	// A null webAmProperties passes null for the first three arguments; only the registration flag
	// is always set.
	return AuthProperties.create(
		webAmProperties?.clientIdEnabled,
		webAmProperties?.loginHint,
		webAmProperties?.originUrlEnabled,
		isRegistrationDisabled
	)
}

internal fun PassportTheme.toThemeMode(): ThemeMode {
	return when (this) {
		PassportTheme.LIGHT -> ThemeMode.LIGHT
		PassportTheme.DARK -> ThemeMode.DARK
		PassportTheme.FOLLOW_SYSTEM -> ThemeMode.FOLLOW_SYSTEM
		// LIGHT_CUSTOM has no sloth counterpart and is shown as plain LIGHT.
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
	// A missing clientId becomes the four-letter string "null", not a null reference.
	val explicitClientId = loginProperties.clientId ?: "null"
	val path = loginProperties.options.isPathEnabled
	val isDev = loginProperties.options.isDev
	// Read but not passed on: the editor flag is always sent as false.
	properties.isUseSpecialUrlEditor

	val accessToken = loginProperties.accessToken

	val theme = loginProperties.theme.toThemeMode()
	// noneOf gives an empty set when the filter lists no types, and duplicate mappings collapse
	// into one entry.
	val authorizedTypes = EnumSet.noneOf(CommandType::class.java).apply {
		addAll(
			loginProperties
				.filter
				.accountTypes
				.map { it.toCommandType() }
		)
	}
	val isAuthorizeByCodeAllowed = loginProperties.isAuthorizeByCodeAllowed
	val personalAccountId = loginProperties.personalAccountId
	// isUseSpecialUrlEditor is fixed to false whatever the properties hold.
	return SlothLoginProperties(
		explicitClientId = explicitClientId,
		path = path,
		isDev = isDev,
		isUseSpecialUrlEditor = false,
		accessToken = accessToken,
		theme = theme,
		authorizedTypes = authorizedTypes,
		isRegistrationAllowed = isAuthorizeByCodeAllowed,
		personalAccountId = personalAccountId
	)
}

internal fun CommonUid.toUserIdentity(): Uid {
	return Uid(
		environment = environment.toInternalEnvironment(),
		value = value
	)
}
