/*
 * Binds each call value to its property. Every class here fixes one BundleProperty, so
 * constructing it with a value yields an Argument whose putInto writes that value and whose
 * bundleKey reports that property's key.
 */
package com.yandex.passport.internal.methods

import android.net.Uri
import android.os.Bundle
import com.yandex.passport.api.PushPlatform
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.credentials.Credentials
import com.yandex.passport.internal.entities.AccountsFilter
import com.yandex.passport.internal.entities.Cookie
import com.yandex.passport.internal.entities.PersonProfile
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.entities.UserCredentials
import com.yandex.passport.internal.properties.UpdateableProperties
import com.yandex.passport.internal.push.PushPayload
import com.yandex.passport.internal.upgrader.UpgradeType

// The arguments of the methods that have no class of their own, each paired with its property.

internal class AccountNameArgument(value: String) : Argument<String>(AccountNameProperty, value)

internal class CookieArgument(value: Cookie) : Argument<Cookie>(CookieProperty, value)

/**
 * The credentials travel through CredentialProviderProperty, a PassportMethod constructed with
 * true.
 */
internal class CredentialProviderArgument(value: Credentials) : Argument<Credentials>(CredentialProviderProperty, value)

internal class CrsfTokenArgument(value: String) : Argument<String>(CrsfTokenProperty, value)

/**
 * Writes through DeviceCodeStringProperty, a StringBundleProperty, and not through
 * DeviceCodeProperty, which is a PassportMethod over DeviceCode.
 */
internal class DeviceCodeStringArgument(value: String) : Argument<String>(DeviceCodeStringProperty, value)

internal class EnvironmentArgument(value: Environment) : Argument<Environment>(EnvironmentProperty, value)

/**
 * One overridden experiment: its name is the key it is written under.
 */
internal class ExperimentArgument(val key: String, value: String) :
    Argument<String>(object : StringBundleProperty(key) {}, value)

/**
 * The filter goes through FilterProperty, a PassportMethod constructed with true.
 */
internal class FilterArgument(value: AccountsFilter) : Argument<AccountsFilter>(FilterProperty, value)

internal class FromArgument(value: String) : Argument<String>(FromProperty, value)

internal class HostArgument(value: String) : Argument<String>(HostProperty, value)

internal class ParentUidArgument(value: Uid) : Argument<Uid>(ParentUidProperty, value)

internal class PersonProfileArgument(value: PersonProfile) : Argument<PersonProfile>(PersonProfileProperty, value)

internal class ProcessTagArgument(value: String) : Argument<String>(ProcessTagProperty, value)

/**
 * The push data is itself a Bundle, handed whole to PushDataProperty as one value.
 */
internal class PushDataArgument(value: Bundle) : Argument<Bundle>(PushDataProperty, value)

internal class PushPayloadArgument(value: PushPayload) : Argument<PushPayload>(PushPayloadProperty, value)

internal class PushPlatformArgument(value: PushPlatform) : Argument<PushPlatform>(PushPlatformProperty, value)

/**
 * The whole platform list is one value under PushPlatformsProperty, while PushPlatformArgument
 * carries a single platform.
 */
internal class PushPlatformsArgument(value: List<PushPlatform>) :
    Argument<List<PushPlatform>>(PushPlatformsProperty, value)

internal class RawJsonArgument(value: String) : Argument<String>(RawJsonProperty, value)

internal class RequestTypeArgument(value: UpgradeType) : Argument<UpgradeType>(RequestTypeProperty, value)

/**
 * Either uid of the pair may be null; the pair is handed whole to UidPairProperty.
 */
internal class UidPairArgument(value: Pair<Uid?, Uid?>) : Argument<Pair<Uid?, Uid?>>(UidPairProperty, value)

internal class UpdateablePropertiesArgument(value: UpdateableProperties) :
    Argument<UpdateableProperties>(UpdateablePropertiesProperty, value)

/**
 * UriArgument and UrlArgument both take a Uri but write it through different properties,
 * UriProperty and UrlProperty.
 */
internal class UriArgument(value: Uri) : Argument<Uri>(UriProperty, value)

internal class UrlArgument(value: Uri) : Argument<Uri>(UrlProperty, value)

internal class UserCodeArgument(value: String) : Argument<String>(UserCodeProperty, value)

internal class UserCredentialsArgument(value: UserCredentials) : Argument<UserCredentials>(UserCredentialsProperty, value)
