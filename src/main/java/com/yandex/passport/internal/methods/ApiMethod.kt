/*
 * Packs each call into Android Bundles and unpacks it again, with one ApiMethod subclass per call.
 * Each subclass wraps its inputs in Argument objects, toBundle writes them out, and a constructor
 * that takes a Bundle rebuilds the same subclass on the receiving side. The receiver gets that
 * subclass from createMethod, which maps a MethodName to the Bundle constructor. It runs the work
 * and packs the outcome with buildResultBundle, either through the subclass's serializer or as a
 * serialized exception. The caller decodes the reply with parseResponse on its own instance of the
 * same subclass, so both sides must pair a MethodName with the same subclass and serializer.
 */
package com.yandex.passport.internal.methods

import android.net.Uri
import android.os.Bundle
import com.yandex.passport.api.PushPlatform
import com.yandex.passport.data.network.GetTrackFromMagicRequest
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.credentials.ClientCredentials
import com.yandex.passport.internal.credentials.Credentials
import com.yandex.passport.internal.entities.AccountsFilter
import com.yandex.passport.internal.entities.AuthCode
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.entities.Cookie
import com.yandex.passport.internal.entities.PersonProfile
import com.yandex.passport.internal.entities.TrackId
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.entities.UserCredentials
import com.yandex.passport.internal.properties.AutoLoginProperties
import com.yandex.passport.internal.properties.AuthorizationUrlProperties
import com.yandex.passport.internal.properties.TurboAppAuthProperties
import com.yandex.passport.internal.properties.UpdateableProperties
import com.yandex.passport.internal.push.PushPayload
import com.yandex.passport.internal.stash.StashCell
import com.yandex.passport.internal.upgrader.UpgradeType
import com.yandex.passport.internal.util.ClassLoaderProvider

/**
 * MethodName is the single key that ties a subclass to its factory in selectFactory. arguments
 * defaults to empty for calls with no inputs, and serializer decides how a successful result is
 * written and read back.
 */
internal sealed class ApiMethod(val method: MethodName) {

    /**
     * Derived from method.name on every access, so it always follows the MethodName passed to the
     * constructor.
     */
    val methodName: String
        get() = method.name
    /**
     * Subclasses with inputs override this with a listOf in a fixed order. Objects such as
     * GetCurrentAccountMethod keep the empty default, so the Bundle their toBundle produces has no
     * entries.
     */
    open val arguments: List<Argument<*>> = emptyList()
    /**
     * Abstract and star-projected, so each subclass can pick a property for its own result type.
     * The cost is the unchecked cast in buildResultBundle.
     */
    abstract val serializer: BundleProperty<*>

    /**
     * A fresh Bundle is built on every call and filled only by the arguments themselves. The base
     * class adds no method name, so the receiver must get the MethodName some other way before
     * createMethod can pick a factory.
     */
    fun toBundle(): Bundle =
        Bundle().apply {
            // Each Argument decides its own key and encoding through putInto. If two arguments
            // used the same key, Bundle's put would let the later one in the list replace the
            // earlier.
            arguments.forEach { argument -> argument.putInto(this) }
        }

    /**
     * Receiver-side step: block runs at once, and its Result picks one of two Bundle shapes.
     * Example: for IsMasterTokenValidMethod, Result.success(true) is written through
     * BooleanProperty("master_token_valid"), while Result.failure(e) yields a Bundle holding e
     * under "exception". A block that throws instead of returning a failure is not caught here,
     * and the exception leaves buildResultBundle.
     */
    fun buildResultBundle(block: () -> Result<Any?>): Bundle {
        return block().fold(
            onSuccess = { result ->
                Bundle().apply {
                    // BundleProperty<*> cannot accept a value, so it is cast to
                    // BundleProperty<Any?> to let any result through. A block that returns a value
                    // of the wrong type for this subclass's serializer is therefore not stopped by
                    // the compiler.
                    @Suppress("UNCHECKED_CAST")
                    (serializer as BundleProperty<Any?>).write(this, result)
                }
            },
            onFailure = { exception -> writeException(exception) }
        )
    }

    /**
     * Request with a Uid and a Uri, wrapped as UidArgument and UrlArgument. Callers use the value
     * constructor, and selectFactory reaches the Bundle constructor. The reply goes through
     * AcceptAuthInTrackResultProperty, which no other class here uses.
     */
    class AcceptAuthInTrackMethod(
        private val uidArgument: UidArgument,
        private val urlArgument: UrlArgument
    ) : ApiMethod(MethodName.AcceptAuthInTrack) {

        constructor(uid: Uid, uri: Uri) : this(UidArgument(uid), UrlArgument(uri))

        /**
         * Reads one value per argument with the matching Property. Most classes below repeat this
         * pattern, so the properties read here must match the Arguments listed in arguments.
         */
        constructor(bundle: Bundle) : this(
            UidProperty.read(bundle),
            UrlProperty.read(bundle)
        )

        /**
         * This list fixes what toBundle writes. An Argument left out here would never reach the
         * receiving side, even though the class still holds it.
         */
        override val arguments = listOf(uidArgument, urlArgument)
        /**
         * Reply property for this class. Both buildResultBundle on the receiver and parseResponse
         * on the caller use it.
         */
        override val serializer = AcceptAuthInTrackResultProperty

        val uid: Uid
            get() = uidArgument.value

        val url: Uri
            get() = urlArgument.value
    }

    /**
     * Three inputs, of which only clientId may be null. The null travels inside ClientIdArgument
     * and comes back through ClientIdProperty. Replies use VoidSerializer.
     */
    class AcceptDeviceAuthorizationMethod(
        private val uidArgument: UidArgument,
        private val userCodeArgument: UserCodeArgument,
        private val clientIdArgument: ClientIdArgument
    ) : ApiMethod(MethodName.AcceptDeviceAuthorization) {

        constructor(uid: Uid, userCode: String, clientId: String?) : this(
            UidArgument(uid),
            UserCodeArgument(userCode),
            ClientIdArgument(clientId)
        )

        constructor(bundle: Bundle) : this(
            UidProperty.read(bundle),
            UserCodeProperty.read(bundle),
            ClientIdProperty.read(bundle)
        )

        override val arguments = listOf(uidArgument, userCodeArgument, clientIdArgument)
        override val serializer = VoidSerializer

        val clientId: String?
            get() = clientIdArgument.value

        val uid: Uid
            get() = uidArgument.value

        val userCode: String
            get() = userCodeArgument.value
    }

    /**
     * Takes the master token as a plain String, plus the environment and a list of AccountAlias
     * values. The getters unwrap the arguments on every call, and the reply is decoded by
     * PassportAccountProperty, shared with all the Authorize* classes.
     */
    class AddAccountMethod(
        private val environmentArgument: EnvironmentArgument,
        private val masterTokenArgument: MasterTokenArgument,
        private val allowedAliasTypesArgument: AllowedAliasTypesArgument
    ) : ApiMethod(MethodName.AddAccount) {

        constructor(environment: Environment, masterTokenValue: String, allowedAliasTypes: List<AccountAlias>) : this(
            EnvironmentArgument(environment),
            MasterTokenArgument(masterTokenValue),
            AllowedAliasTypesArgument(allowedAliasTypes)
        )

        constructor(bundle: Bundle) : this(
            EnvironmentProperty.read(bundle),
            MasterTokenProperty.read(bundle),
            AllowedAliasTypesProperty.read(bundle)
        )

        override val arguments = listOf(environmentArgument, masterTokenArgument, allowedAliasTypesArgument)
        override val serializer = PassportAccountProperty

        val allowedAliasTypes: List<AccountAlias>
            get() = allowedAliasTypesArgument.value

        val environment: Environment
            get() = environmentArgument.value

        val masterToken: String
            get() = masterTokenArgument.value
    }

    /**
     * The track id travels as a raw String through TrackIdStringArgument, unlike
     * AuthorizeByTrackIdMethod, which uses a typed TrackId. GetTrackFromMagicMethod and
     * SendAuthToTrackMethod read their track id string through the same TrackIdStringProperty.
     */
    class AuthByQrLinkMethod(
        private val environmentArgument: EnvironmentArgument,
        private val trackIdArgument: TrackIdStringArgument,
        private val trackFromMagicStateArgument: TrackFromMagicStateArgument
    ) : ApiMethod(MethodName.AuthByQrLink) {

        constructor(environment: Environment, trackIdString: String, state: GetTrackFromMagicRequest.State) : this(
            EnvironmentArgument(environment),
            TrackIdStringArgument(trackIdString),
            TrackFromMagicStateArgument(state)
        )

        constructor(bundle: Bundle) : this(
            EnvironmentProperty.read(bundle),
            TrackIdStringProperty.read(bundle),
            TrackFromMagicStateProperty.read(bundle)
        )

        override val arguments = listOf(environmentArgument, trackIdArgument, trackFromMagicStateArgument)
        override val serializer = PassportAccountProperty

        val environment: Environment
            get() = environmentArgument.value

        val trackFromMagicState: GetTrackFromMagicRequest.State
            get() = trackFromMagicStateArgument.value

        val trackIdString: String
            get() = trackIdArgument.value
    }

    /**
     * Carries an AuthCode and a Credentials provider. CodeProperty, which reads the code here, is
     * also the result serializer of GetCodeByCookieMethod, GetCodeByUidMethod and
     * GetChildCodeByUidParentMethod, so their results are written through the property this
     * request reads with.
     */
    class AuthorizeByCodeMethod(
        private val codeArgument: CodeArgument,
        private val credentialProviderArgument: CredentialProviderArgument
    ) : ApiMethod(MethodName.AuthorizeByCode) {

        constructor(code: AuthCode, credentialProvider: Credentials) : this(
            CodeArgument(code),
            CredentialProviderArgument(credentialProvider)
        )

        constructor(bundle: Bundle) : this(
            CodeProperty.read(bundle),
            CredentialProviderProperty.read(bundle)
        )

        override val arguments = listOf(codeArgument, credentialProviderArgument)
        override val serializer = PassportAccountProperty

        val code: AuthCode
            get() = codeArgument.value

        val credentialProvider: Credentials
            get() = credentialProviderArgument.value
    }

    /**
     * Single Cookie input. GetCodeByCookieMethod takes the same CookieArgument but replies through
     * CodeProperty instead of PassportAccountProperty.
     */
    class AuthorizeByCookieMethod(
        private val cookieArgument: CookieArgument
    ) : ApiMethod(MethodName.AuthorizeByCookie) {

        constructor(cookie: Cookie) : this(CookieArgument(cookie))

        constructor(bundle: Bundle) : this(
            CookieProperty.read(bundle)
        )

        override val arguments = listOf(cookieArgument)
        override val serializer = PassportAccountProperty

        val cookie: Cookie
            get() = cookieArgument.value
    }

    /**
     * The device code travels as a String next to the environment. GetDeviceCodeMethod decodes its
     * reply with DeviceCodeProperty, a different property from the DeviceCodeStringProperty read
     * here.
     */
    class AuthorizeByDeviceCodeMethod(
        private val environmentArgument: EnvironmentArgument,
        private val deviceCodeStringArgument: DeviceCodeStringArgument
    ) : ApiMethod(MethodName.AuthorizeByDeviceCode) {

        constructor(environment: Environment, deviceCode: String) : this(
            EnvironmentArgument(environment),
            DeviceCodeStringArgument(deviceCode)
        )

        constructor(bundle: Bundle) : this(
            EnvironmentProperty.read(bundle),
            DeviceCodeStringProperty.read(bundle)
        )

        override val arguments = listOf(environmentArgument, deviceCodeStringArgument)
        override val serializer = PassportAccountProperty

        val deviceCode: String
            get() = deviceCodeStringArgument.value

        val environment: Environment
            get() = environmentArgument.value
    }

    /**
     * The JSON is passed as an unparsed String, and nothing in this class checks it. A parse
     * problem shows up only where the method is executed, and it reaches the caller through the
     * exception key if the executing code reports it as a failure.
     */
    class AuthorizeByRawJsonMethod(
        private val environmentArgument: EnvironmentArgument,
        private val rawJsonArgument: RawJsonArgument
    ) : ApiMethod(MethodName.AuthorizeByRawJson) {

        constructor(environment: Environment, rawJson: String) : this(
            EnvironmentArgument(environment),
            RawJsonArgument(rawJson)
        )

        constructor(bundle: Bundle) : this(
            EnvironmentProperty.read(bundle),
            RawJsonProperty.read(bundle)
        )

        override val arguments = listOf(environmentArgument, rawJsonArgument)
        override val serializer = PassportAccountProperty

        val environment: Environment
            get() = environmentArgument.value

        val rawJson: String
            get() = rawJsonArgument.value
    }

    /**
     * Its Bundle constructor reads through TrackIdMethod2 rather than an object named like the
     * other ...Property readers. The argument itself holds a typed TrackId.
     */
    class AuthorizeByTrackIdMethod(
        private val trackIdArgument: TrackIdArgument
    ) : ApiMethod(MethodName.AuthorizeByTrackId) {

        constructor(trackId: TrackId) : this(TrackIdArgument(trackId))

        constructor(bundle: Bundle) : this(
            TrackIdMethod2.read(bundle)
        )

        override val arguments = listOf(trackIdArgument)
        override val serializer = PassportAccountProperty

        val trackId: TrackId
            get() = trackIdArgument.value
    }

    /**
     * A single UserCredentials value is wrapped as one argument, so the whole credential set is
     * written and read through UserCredentialsProperty together.
     */
    class AuthorizeByUserCredentialsMethod(
        private val userCredentialsArgument: UserCredentialsArgument
    ) : ApiMethod(MethodName.AuthorizeByUserCredentials) {

        constructor(credentials: UserCredentials) : this(UserCredentialsArgument(credentials))

        constructor(bundle: Bundle) : this(
            UserCredentialsProperty.read(bundle)
        )

        override val arguments = listOf(userCredentialsArgument)
        override val serializer = PassportAccountProperty

        val userCredentials: UserCredentials
            get() = userCredentialsArgument.value
    }

    /**
     * Uid-only request with a VoidSerializer reply. DowngradeAccountMethod,
     * DropAllTokensByUidMethod, LogoutMethod and several others share the same shape, and toBundle
     * writes no name, so only the MethodName tells them apart on the receiving side.
     */
    class CorruptMasterTokenMethod(
        private val uidArgument: UidArgument
    ) : ApiMethod(MethodName.CorruptMasterToken) {

        constructor(uid: Uid) : this(UidArgument(uid))

        constructor(bundle: Bundle) : this(
            UidProperty.read(bundle)
        )

        override val arguments = listOf(uidArgument)
        override val serializer = VoidSerializer

        val uid: Uid
            get() = uidArgument.value
    }

    /**
     * pushId may be null and is wrapped as is. The reply is read by SavedPushPayloadRemovedFlag,
     * so parseResponse returns whatever that property decodes.
     */
    class DeleteSavedPushPayloadMethod(
        private val pushIdArgument: PushIdArgument
    ) : ApiMethod(MethodName.DeleteSavedPushPayload) {

        constructor(pushId: String?) : this(PushIdArgument(pushId))

        constructor(bundle: Bundle) : this(
            PushIdProperty.read(bundle)
        )

        override val arguments = listOf(pushIdArgument)
        override val serializer = SavedPushPayloadRemovedFlag

        val pushId: String?
            get() = pushIdArgument.value
    }

    /**
     * Same Uid-only shape as CorruptMasterTokenMethod. The separate class is what selectFactory
     * needs to route MethodName.DowngradeAccount here.
     */
    class DowngradeAccountMethod(
        private val uidArgument: UidArgument
    ) : ApiMethod(MethodName.DowngradeAccount) {

        constructor(uid: Uid) : this(UidArgument(uid))

        constructor(bundle: Bundle) : this(
            UidProperty.read(bundle)
        )

        override val arguments = listOf(uidArgument)
        override val serializer = VoidSerializer

        val uid: Uid
            get() = uidArgument.value
    }

    /**
     * Takes an account Uid, while DropTokenMethod below takes a ClientToken. Both reply through
     * VoidSerializer.
     */
    class DropAllTokensByUidMethod(
        private val uidArgument: UidArgument
    ) : ApiMethod(MethodName.DropAllTokensByUid) {

        constructor(uid: Uid) : this(UidArgument(uid))

        constructor(bundle: Bundle) : this(
            UidProperty.read(bundle)
        )

        override val arguments = listOf(uidArgument)
        override val serializer = VoidSerializer

        val uid: Uid
            get() = uidArgument.value
    }

    /**
     * ClientTokenProperty reads the token here and is also the result serializer of
     * GetTokenMethod, so a token returned by that call goes through the same property this request
     * reads with.
     */
    class DropTokenMethod(
        private val clientTokenArgument: ClientTokenArgument
    ) : ApiMethod(MethodName.DropToken) {

        constructor(clientToken: ClientToken) : this(ClientTokenArgument(clientToken))

        constructor(bundle: Bundle) : this(
            ClientTokenProperty.read(bundle)
        )

        override val arguments = listOf(clientTokenArgument)
        override val serializer = VoidSerializer

        val clientToken: ClientToken
            get() = clientTokenArgument.value
    }

    /**
     * Has no inputs and keeps the empty arguments default. Because it is a class and not an
     * object, createMethod returns a new instance each time.
     */
    class EchoMethod() : ApiMethod(MethodName.Echo) {

        /**
         * The Bundle is accepted only so that ::EchoMethod fits the (Bundle) -> ApiMethod factory
         * type, and it is ignored.
         */
        constructor(bundle: Bundle) : this()

        override val serializer = VoidSerializer
    }

    /**
     * One of three lookups keyed by a String, with GetAccountByNameMethod and
     * GetUidByNormalizedLoginMethod. Each uses its own Argument and Property pair, so a Bundle
     * built for one is read with different properties by the others.
     */
    class GetAccountByMachineReadableLoginMethod(
        private val machineReadableLoginArgument: MachineReadableLoginArgument
    ) : ApiMethod(MethodName.GetAccountByMachineReadableLogin) {

        constructor(machineReadableLogin: String) : this(MachineReadableLoginArgument(machineReadableLogin))

        constructor(bundle: Bundle) : this(
            MachineReadableLoginProperty.read(bundle)
        )

        override val arguments = listOf(machineReadableLoginArgument)
        override val serializer = PassportAccountProperty

        val machineReadableLogin: String
            get() = machineReadableLoginArgument.value
    }

    /**
     * Looks up an account by name and decodes the reply with PassportAccountProperty, the same
     * property GetAccountByUidMethod uses.
     */
    class GetAccountByNameMethod(
        private val accountNameArgument: AccountNameArgument
    ) : ApiMethod(MethodName.GetAccountByName) {

        constructor(accountName: String) : this(AccountNameArgument(accountName))

        constructor(bundle: Bundle) : this(
            AccountNameProperty.read(bundle)
        )

        override val arguments = listOf(accountNameArgument)
        override val serializer = PassportAccountProperty

        val accountName: String
            get() = accountNameArgument.value
    }

    /**
     * Uid-keyed account lookup replying through PassportAccountProperty. GetLinkageCandidateMethod
     * also takes a Uid but replies through OptionalAccountProperty.
     */
    class GetAccountByUidMethod(
        private val uidArgument: UidArgument
    ) : ApiMethod(MethodName.GetAccountByUid) {

        constructor(uid: Uid) : this(UidArgument(uid))

        constructor(bundle: Bundle) : this(
            UidProperty.read(bundle)
        )

        override val arguments = listOf(uidArgument)
        override val serializer = PassportAccountProperty

        val uid: Uid
            get() = uidArgument.value
    }

    /**
     * Replies through UriProperty, the same property UpdateAvatarMethod uses to read its Uri
     * input.
     */
    class GetAccountManagementUrlMethod(
        private val uidArgument: UidArgument
    ) : ApiMethod(MethodName.GetAccountManagementUrl) {

        constructor(uid: Uid) : this(UidArgument(uid))

        constructor(bundle: Bundle) : this(
            UidProperty.read(bundle)
        )

        override val arguments = listOf(uidArgument)
        override val serializer = UriProperty

        val uid: Uid
            get() = uidArgument.value
    }

    /**
     * Pairs a Uid with an UpgradeType, and the reply is read by UpgradeStatusProperty.
     * OnAccountUpgradeDeclinedMethod takes only the Uid.
     */
    class GetAccountUpgradeStatusMethod(
        private val uidArgument: UidArgument,
        private val requestTypeArgument: RequestTypeArgument
    ) : ApiMethod(MethodName.GetAccountUpgradeStatus) {

        constructor(uid: Uid, requestType: UpgradeType) : this(
            UidArgument(uid),
            RequestTypeArgument(requestType)
        )

        constructor(bundle: Bundle) : this(
            UidProperty.read(bundle),
            RequestTypeProperty.read(bundle)
        )

        override val arguments = listOf(uidArgument, requestTypeArgument)
        override val serializer = UpgradeStatusProperty

        val requestType: UpgradeType
            get() = requestTypeArgument.value

        val uid: Uid
            get() = uidArgument.value
    }

    /**
     * Filtered list query. GetAvailableAccountsMethod reads the same FilterProperty, so the two
     * differ only in MethodName and reply property.
     */
    class GetAccountsListMethod(
        private val filterArgument: FilterArgument
    ) : ApiMethod(MethodName.GetAccountsList) {

        constructor(filter: AccountsFilter) : this(FilterArgument(filter))

        constructor(bundle: Bundle) : this(
            FilterProperty.read(bundle)
        )

        override val arguments = listOf(filterArgument)
        override val serializer = AccountsListProperty

        val filter: AccountsFilter
            get() = filterArgument.value
    }

    /**
     * The whole TurboAppAuthProperties object travels as one argument. The reply shares
     * JwtTokenProperty with GetTurboAppUserInfoMethod.
     */
    class GetAnonymizedUserInfoMethod(
        private val turboAppAuthPropertiesArgument: TurboAppAuthPropertiesArgument
    ) : ApiMethod(MethodName.GetAnonymizedUserInfo) {

        constructor(turboAppAuthProperties: TurboAppAuthProperties) : this(
            TurboAppAuthPropertiesArgument(turboAppAuthProperties)
        )

        constructor(bundle: Bundle) : this(
            TurboAppAuthPropertiesProperty.read(bundle)
        )

        override val arguments = listOf(turboAppAuthPropertiesArgument)
        override val serializer = JwtTokenProperty

        val turboAppAuthProperties: TurboAppAuthProperties
            get() = turboAppAuthPropertiesArgument.value
    }

    /**
     * Uid-only request whose reply is read by AuthCookieProperty. UpdateAuthCookieMethod takes a
     * host String as well.
     */
    class GetAuthCookieMethod(
        private val uidArgument: UidArgument
    ) : ApiMethod(MethodName.GetAuthCookie) {

        constructor(uid: Uid) : this(UidArgument(uid))

        constructor(bundle: Bundle) : this(
            UidProperty.read(bundle)
        )

        override val arguments = listOf(uidArgument)
        override val serializer = AuthCookieProperty

        val uid: Uid
            get() = uidArgument.value
    }

    /**
     * Offers three constructors: one for the internal AuthorizationUrlProperties, one for the
     * public api type, which is converted with AuthorizationUrlProperties.from first, and one for
     * a Bundle. The first two end in the single PassportPropertiesArgument, so toBundle only ever
     * sees the internal form.
     */
    class GetAuthorizationUrlMethod(
        private val propertiesArgument: PassportPropertiesArgument
    ) : ApiMethod(MethodName.GetAuthorizationUrl) {

        constructor(properties: AuthorizationUrlProperties) : this(PassportPropertiesArgument(properties))

        constructor(properties: com.yandex.passport.api.AuthorizationUrlProperties) : this(
            AuthorizationUrlProperties.from(properties)
        )

        /**
         * Reads through AuthorizationUrlPropertiesMethod.INSTANCE, where most classes here call
         * read on a ...Property object.
         */
        constructor(bundle: Bundle) : this(
            AuthorizationUrlPropertiesMethod.INSTANCE.read(bundle)
        )

        override val arguments = listOf(propertiesArgument)
        override val serializer = AuthorizationUrlProperty

        val properties: AuthorizationUrlProperties
            get() = propertiesArgument.value
    }

    /**
     * The serializer is declared with the base type BundleProperty<*>, so code holding a
     * GetAvailableAccountsMethod reference sees no narrower type. The reply is decoded through
     * AvailableAccountsProperty.
     */
    class GetAvailableAccountsMethod(
        private val filterArgument: FilterArgument
    ) : ApiMethod(MethodName.GetAvailableAccounts) {

        constructor(filter: AccountsFilter) : this(FilterArgument(filter))

        constructor(bundle: Bundle) : this(
            FilterProperty.read(bundle)
        )

        override val arguments = listOf(filterArgument)
        override val serializer: BundleProperty<*> = AvailableAccountsProperty

        val filter: AccountsFilter
            get() = filterArgument.value
    }

    /**
     * The child and parent Uids use separate Argument and Property types, and each getter reads
     * its own one. Passing the two Uids in the wrong order to the value constructor is not
     * detected here. The serializer is declared before arguments, which is harmless because
     * neither initializer depends on the other.
     */
    class GetChildCodeByUidParentMethod(
        private val childUidArgument: ChildUidArgument,
        private val parentUidArgument: ParentUidArgument,
        private val credentialProviderArgument: CredentialProviderArgument
    ) : ApiMethod(MethodName.GetChildCodeByUidParent) {

        constructor(childUid: Uid, parentUid: Uid, credentialProvider: Credentials) : this(
            ChildUidArgument(childUid),
            ParentUidArgument(parentUid),
            CredentialProviderArgument(credentialProvider)
        )

        constructor(bundle: Bundle) : this(
            ChildUidProperty.read(bundle),
            ParentUidProperty.read(bundle),
            CredentialProviderProperty.read(bundle)
        )

        override val serializer = CodeProperty
        override val arguments = listOf(childUidArgument, parentUidArgument, credentialProviderArgument)

        val childUid: Uid
            get() = childUidArgument.value

        val credentialProvider: Credentials
            get() = credentialProviderArgument.value

        val parentUid: Uid
            get() = parentUidArgument.value
    }

    /**
     * Cookie-based request that replies through CodeProperty, as GetCodeByUidMethod does.
     */
    class GetCodeByCookieMethod(
        private val cookieArgument: CookieArgument
    ) : ApiMethod(MethodName.GetCodeByCookie) {

        constructor(cookie: Cookie) : this(CookieArgument(cookie))

        constructor(bundle: Bundle) : this(
            CookieProperty.read(bundle)
        )

        override val arguments = listOf(cookieArgument)
        override val serializer = CodeProperty

        val cookie: Cookie
            get() = cookieArgument.value
    }

    /**
     * Takes a Uid plus a Credentials provider that is not nullable, unlike GetTokenMethod, whose
     * ClientCredentials may be null.
     */
    class GetCodeByUidMethod(
        private val uidArgument: UidArgument,
        private val credentialProviderArgument: CredentialProviderArgument
    ) : ApiMethod(MethodName.GetCodeByUid) {

        constructor(uid: Uid, credentialProvider: Credentials) : this(
            UidArgument(uid),
            CredentialProviderArgument(credentialProvider)
        )

        constructor(bundle: Bundle) : this(
            UidProperty.read(bundle),
            CredentialProviderProperty.read(bundle)
        )

        override val arguments = listOf(uidArgument, credentialProviderArgument)
        override val serializer = CodeProperty

        val credentialProvider: Credentials
            get() = credentialProviderArgument.value

        val uid: Uid
            get() = uidArgument.value
    }

    /**
     * Object with no inputs, so one shared instance serves every call. Its reply is decoded with
     * OptionalAccountProperty.
     */
    object GetCurrentAccountMethod : ApiMethod(MethodName.GetCurrentAccount) {

        override val serializer = OptionalAccountProperty
    }

    /**
     * Mapped from MethodName.GetDebugJSon, with a capital S, while the class name ends in Json, so
     * a search by one spelling misses the other.
     */
    object GetDebugJsonMethod : ApiMethod(MethodName.GetDebugJSon) {

        override val serializer = DebugJsonProperty
    }

    /**
     * deviceName may be null, and isClientBound is a plain Boolean. The reply is read by
     * DeviceCodeProperty, separate from the DeviceCodeStringProperty that
     * AuthorizeByDeviceCodeMethod reads.
     */
    class GetDeviceCodeMethod(
        private val environmentArgument: EnvironmentArgument,
        private val deviceNameArgument: DeviceNameArgument,
        private val isClientBoundArgument: IsClientBoundArgument
    ) : ApiMethod(MethodName.GetDeviceCode) {

        constructor(environment: Environment, deviceName: String?, isClientBound: Boolean) : this(
            EnvironmentArgument(environment),
            DeviceNameArgument(deviceName),
            IsClientBoundArgument(isClientBound)
        )

        constructor(bundle: Bundle) : this(
            EnvironmentProperty.read(bundle),
            DeviceNameProperty.read(bundle),
            IsClientBoundProperty.read(bundle)
        )

        override val arguments = listOf(environmentArgument, deviceNameArgument, isClientBoundArgument)
        override val serializer = DeviceCodeProperty

        val deviceName: String?
            get() = deviceNameArgument.value

        val environment: Environment
            get() = environmentArgument.value

        val isClientBound: Boolean
            get() = isClientBoundArgument.value
    }

    /**
     * Object with no inputs. Its reply is read by CredentialManagerForAutoLoginFlagProperty, while
     * IsAutoLoginFromCredentialManagerDisabledMethod replies through AutoLoginDisabledProperty.
     */
    object GetFlagCredentialManagerForAutoLoginMethod : ApiMethod(MethodName.GetFlagCredentialManagerForAutoLogin) {

        override val serializer = CredentialManagerForAutoLoginFlagProperty
    }

    /**
     * Uid-only request whose reply uses OptionalAccountProperty, the same property as
     * GetCurrentAccountMethod.
     */
    class GetLinkageCandidateMethod(
        private val uidArgument: UidArgument
    ) : ApiMethod(MethodName.GetLinkageCandidate) {

        constructor(uid: Uid) : this(UidArgument(uid))

        constructor(bundle: Bundle) : this(
            UidProperty.read(bundle)
        )

        override val arguments = listOf(uidArgument)
        override val serializer = OptionalAccountProperty

        val uid: Uid
            get() = uidArgument.value
    }

    /**
     * The parent comes first in both constructors and in arguments, while
     * GetChildCodeByUidParentMethod puts the child first. Callers have to follow the parameter
     * order of the constructor they call.
     */
    class GetLinkageStateMethod(
        private val parentUidArgument: ParentUidArgument,
        private val childUidArgument: ChildUidArgument
    ) : ApiMethod(MethodName.GetLinkageState) {

        constructor(parentUid: Uid, childUid: Uid) : this(
            ParentUidArgument(parentUid),
            ChildUidArgument(childUid)
        )

        constructor(bundle: Bundle) : this(
            ParentUidProperty.read(bundle),
            ChildUidProperty.read(bundle)
        )

        override val arguments = listOf(parentUidArgument, childUidArgument)
        override val serializer = LinkageStateProperty

        val childUid: Uid
            get() = childUidArgument.value

        val parentUid: Uid
            get() = parentUidArgument.value
    }

    /**
     * Uid-only request; the reply is read by LocationIdProperty.
     */
    class GetLocationIdMethod(
        private val uidArgument: UidArgument
    ) : ApiMethod(MethodName.GetLocationId) {

        constructor(uid: Uid) : this(UidArgument(uid))

        constructor(bundle: Bundle) : this(
            UidProperty.read(bundle)
        )

        override val arguments = listOf(uidArgument)
        override val serializer = LocationIdProperty

        val uid: Uid
            get() = uidArgument.value
    }

    /**
     * PersonProfileProperty decodes the reply here and also reads the input of
     * UpdatePersonProfileMethod, so a profile goes through the same property in both directions.
     * needDisplayNameVariants is a plain Boolean.
     */
    class GetPersonProfileMethod(
        private val uidArgument: UidArgument,
        private val needDisplayNameVariantsArgument: NeedDisplayNameVariantsArgument
    ) : ApiMethod(MethodName.GetPersonProfile) {

        constructor(uid: Uid, needDisplayNameVariants: Boolean) : this(
            UidArgument(uid),
            NeedDisplayNameVariantsArgument(needDisplayNameVariants)
        )

        constructor(bundle: Bundle) : this(
            UidProperty.read(bundle),
            NeedDisplayNameVariantsProperty.read(bundle)
        )

        override val arguments = listOf(uidArgument, needDisplayNameVariantsArgument)
        override val serializer = PersonProfileProperty

        val needDisplayNameVariants: Boolean
            get() = needDisplayNameVariantsArgument.value

        val uid: Uid
            get() = uidArgument.value
    }

    /**
     * Takes a PushPayload and replies through PushCodeProperty. GetSavedPushPayloadMethod and
     * OnPushMessageReceivedMethod reply through PushPayloadResultProperty instead.
     */
    class GetPushCodeMethod(
        private val pushPayloadArgument: PushPayloadArgument
    ) : ApiMethod(MethodName.GetPushCode) {

        constructor(pushPayload: PushPayload) : this(PushPayloadArgument(pushPayload))

        constructor(bundle: Bundle) : this(
            PushPayloadProperty.read(bundle)
        )

        override val arguments = listOf(pushPayloadArgument)
        override val serializer = PushCodeProperty

        val pushPayload: PushPayload
            get() = pushPayloadArgument.value
    }

    /**
     * The only input is the environment, and the reply is read by QrLinkProperty.
     */
    class GetQrLinkMethod(
        private val environmentArgument: EnvironmentArgument
    ) : ApiMethod(MethodName.GetQrLink) {

        constructor(environment: Environment) : this(EnvironmentArgument(environment))

        constructor(bundle: Bundle) : this(
            EnvironmentProperty.read(bundle)
        )

        override val arguments = listOf(environmentArgument)
        override val serializer = QrLinkProperty

        val environment: Environment
            get() = environmentArgument.value
    }

    /**
     * Object with no inputs whose reply shares PushPayloadResultProperty with
     * OnPushMessageReceivedMethod.
     */
    object GetSavedPushPayloadMethod : ApiMethod(MethodName.GetSavedPushPayload) {

        override val serializer = PushPayloadResultProperty
    }

    /**
     * Object with no inputs; its reply is decoded with SilentPushConfigProperty.
     */
    object GetSilentPushConfigMethod : ApiMethod(MethodName.GetSilentPushConfig) {

        override val serializer = SilentPushConfigProperty
    }

    /**
     * clientCredentials may be null, and the nullable value is wrapped as is in
     * ClientCredentialsArgument.
     */
    class GetTokenMethod(
        private val uidArgument: UidArgument,
        private val clientCredentialsArgument: ClientCredentialsArgument
    ) : ApiMethod(MethodName.GetToken) {

        constructor(uid: Uid, clientCredentials: ClientCredentials?) : this(
            UidArgument(uid),
            ClientCredentialsArgument(clientCredentials)
        )

        constructor(bundle: Bundle) : this(
            UidProperty.read(bundle),
            ClientCredentialsProperty.read(bundle)
        )

        override val arguments = listOf(uidArgument, clientCredentialsArgument)
        override val serializer = ClientTokenProperty

        val clientCredentials: ClientCredentials?
            get() = clientCredentialsArgument.value

        val uid: Uid
            get() = uidArgument.value
    }

    /**
     * crsfToken is spelled this way in the getter, the Argument and the Property alike, so a
     * rename has to touch all three. The reply is read by TrackFromMagicResultProperty.
     */
    class GetTrackFromMagicMethod(
        private val environmentArgument: EnvironmentArgument,
        private val trackIdArgument: TrackIdStringArgument,
        private val crsfTokenArgument: CrsfTokenArgument
    ) : ApiMethod(MethodName.GetTrackFromMagic) {

        constructor(environment: Environment, trackIdString: String, crsfToken: String) : this(
            EnvironmentArgument(environment),
            TrackIdStringArgument(trackIdString),
            CrsfTokenArgument(crsfToken)
        )

        constructor(bundle: Bundle) : this(
            EnvironmentProperty.read(bundle),
            TrackIdStringProperty.read(bundle),
            CrsfTokenProperty.read(bundle)
        )

        override val arguments = listOf(environmentArgument, trackIdArgument, crsfTokenArgument)
        override val serializer = TrackFromMagicResultProperty

        val crsfToken: String
            get() = crsfTokenArgument.value

        val environment: Environment
            get() = environmentArgument.value

        val trackIdString: String
            get() = trackIdArgument.value
    }

    /**
     * Takes a Uid and a required processTag String; the reply is decoded with
     * TrackPayloadProperty.
     */
    class GetTrackPayloadMethod(
        private val uidArgument: UidArgument,
        private val processTagArgument: ProcessTagArgument
    ) : ApiMethod(MethodName.GetTrackPayload) {

        constructor(uid: Uid, processTag: String) : this(
            UidArgument(uid),
            ProcessTagArgument(processTag)
        )

        constructor(bundle: Bundle) : this(
            UidProperty.read(bundle),
            ProcessTagProperty.read(bundle)
        )

        override val arguments = listOf(uidArgument, processTagArgument)
        override val serializer = TrackPayloadProperty

        val processTag: String
            get() = processTagArgument.value

        val uid: Uid
            get() = uidArgument.value
    }

    /**
     * The getter is named oAuthToken while the value constructor parameter is oauthToken. Both
     * refer to the one OAuthTokenArgument.
     */
    class GetTurboAppUserInfoMethod(
        private val environmentArgument: EnvironmentArgument,
        private val oAuthTokenArgument: OAuthTokenArgument
    ) : ApiMethod(MethodName.GetTurboAppUserInfo) {

        constructor(environment: Environment, oauthToken: String) : this(
            EnvironmentArgument(environment),
            OAuthTokenArgument(oauthToken)
        )

        constructor(bundle: Bundle) : this(
            EnvironmentProperty.read(bundle),
            OAuthTokenProperty.read(bundle)
        )

        override val arguments = listOf(environmentArgument, oAuthTokenArgument)
        override val serializer = JwtTokenProperty

        val environment: Environment
            get() = environmentArgument.value

        val oAuthToken: String
            get() = oAuthTokenArgument.value
    }

    /**
     * Its serializer is UidProperty, the same property most Uid-taking Bundle constructors here
     * read with, so the returned Uid is decoded the same way as a request Uid.
     */
    class GetUidByNormalizedLoginMethod(
        private val normalizedLoginArgument: NormalizedLoginArgument
    ) : ApiMethod(MethodName.GetUidByNormalizedLogin) {

        constructor(normalizedLogin: String) : this(NormalizedLoginArgument(normalizedLogin))

        constructor(bundle: Bundle) : this(
            NormalizedLoginProperty.read(bundle)
        )

        override val arguments = listOf(normalizedLoginArgument)
        override val serializer = UidProperty

        val normalizedLogin: String
            get() = normalizedLoginArgument.value
    }

    /**
     * A new BooleanProperty is created for each instance from the same key literal. The caller's
     * and the receiver's instances therefore use the same key, which lets parseResponse read what
     * buildResultBundle wrote.
     */
    class IsAutoLoginDisabledMethod(
        private val uidArgument: UidArgument
    ) : ApiMethod(MethodName.IsAutoLoginDisabled) {

        constructor(uid: Uid) : this(UidArgument(uid))

        constructor(bundle: Bundle) : this(
            UidProperty.read(bundle)
        )

        override val arguments = listOf(uidArgument)
        override val serializer = BooleanProperty("is-auto-login-disabled")

        val uid: Uid
            get() = uidArgument.value
    }

    /**
     * The reply is read with AutoLoginDisabledProperty, the same property
     * SetAutoLoginDisabledMethod and SetAutoLoginFromCredentialManagerDisabledMethod use to read
     * their Boolean input.
     */
    object IsAutoLoginFromCredentialManagerDisabledMethod : ApiMethod(MethodName.IsAutoLoginFromCredentialManagerDisabled) {

        override val serializer = AutoLoginDisabledProperty
    }

    /**
     * Uid-only request whose Boolean reply goes through a BooleanProperty built with the
     * "master_token_valid" key.
     */
    class IsMasterTokenValidMethod(
        private val uidArgument: UidArgument
    ) : ApiMethod(MethodName.IsMasterTokenValid) {

        constructor(uid: Uid) : this(UidArgument(uid))

        constructor(bundle: Bundle) : this(
            UidProperty.read(bundle)
        )

        override val arguments = listOf(uidArgument)
        override val serializer = BooleanProperty("master_token_valid")

        val uid: Uid
            get() = uidArgument.value
    }

    /**
     * Uid-only request with a VoidSerializer reply. RemoveAccountMethod has the same shape, so
     * only the MethodName distinguishes their Bundles.
     */
    class LogoutMethod(
        private val uidArgument: UidArgument
    ) : ApiMethod(MethodName.Logout) {

        constructor(uid: Uid) : this(UidArgument(uid))

        constructor(bundle: Bundle) : this(
            UidProperty.read(bundle)
        )

        override val arguments = listOf(uidArgument)
        override val serializer = VoidSerializer

        val uid: Uid
            get() = uidArgument.value
    }

    /**
     * Uid-only request replying through VoidSerializer. It is the counterpart input to
     * GetAccountUpgradeStatusMethod without the UpgradeType.
     */
    class OnAccountUpgradeDeclinedMethod(
        private val uidArgument: UidArgument
    ) : ApiMethod(MethodName.OnAccountUpgradeDeclined) {

        constructor(uid: Uid) : this(UidArgument(uid))

        constructor(bundle: Bundle) : this(
            UidProperty.read(bundle)
        )

        override val arguments = listOf(uidArgument)
        override val serializer = VoidSerializer

        val uid: Uid
            get() = uidArgument.value
    }

    /**
     * newToken may be null. The platform comes first in arguments, matching both constructors.
     */
    class OnNewPushTokenMethod(
        private val pushPlatformArgument: PushPlatformArgument,
        private val newTokenArgument: NewTokenArgument
    ) : ApiMethod(MethodName.OnNewPushToken) {

        constructor(pushPlatform: PushPlatform, newToken: String?) : this(
            PushPlatformArgument(pushPlatform),
            NewTokenArgument(newToken)
        )

        constructor(bundle: Bundle) : this(
            PushPlatformProperty.read(bundle),
            NewTokenProperty.read(bundle)
        )

        override val arguments = listOf(pushPlatformArgument, newTokenArgument)
        override val serializer = VoidSerializer

        val newToken: String?
            get() = newTokenArgument.value

        val pushPlatform: PushPlatform
            get() = pushPlatformArgument.value
    }

    /**
     * pushData is itself a Bundle, carried as a value inside the request next to the from String.
     * The reply uses PushPayloadResultProperty.
     */
    class OnPushMessageReceivedMethod(
        private val fromArgument: FromArgument,
        private val pushDataArgument: PushDataArgument
    ) : ApiMethod(MethodName.OnPushMessageReceived) {

        constructor(fromValue: String, pushData: Bundle) : this(
            FromArgument(fromValue),
            PushDataArgument(pushData)
        )

        constructor(bundle: Bundle) : this(
            FromProperty.read(bundle),
            PushDataProperty.read(bundle)
        )

        override val arguments = listOf(fromArgument, pushDataArgument)
        override val serializer = PushPayloadResultProperty

        val pushData: Bundle
            get() = pushDataArgument.value
    }

    /**
     * Has no fixed set of inputs: each key of the incoming Bundle becomes one ExperimentArgument.
     * Example: a Bundle with "a"="1" and "b"="2" gives two arguments and experiments {a=1, b=2}. A
     * key whose value is not a String makes getString return null and checkNotNull throw
     * IllegalStateException, so one bad entry stops the whole construction.
     */
    class OverrideExperimentsMethod(
        private val experimentArguments: List<ExperimentArgument>
    ) : ApiMethod(MethodName.OverrideExperiments) {

        constructor(bundle: Bundle) : this(
            bundle.keySet().map { key ->
                ExperimentArgument(key, checkNotNull(bundle.getString(key)) { "can't get required string $key" })
            }
        )

        /**
         * Declared with the base list type so that the list of ExperimentArgument can stand in for
         * it directly.
         */
        override val arguments: List<Argument<*>> = experimentArguments
        override val serializer = VoidSerializer

        /**
         * Rebuilt on every access. If two arguments carried the same key, associate would keep the
         * later value.
         */
        val experiments: Map<String, String>
            get() = experimentArguments.associate { argument -> argument.key to argument.value }
    }

    /**
     * Either half of the Uid pair may be null. The pair travels as one UidPairArgument, so both
     * values are written and read together.
     */
    class PerformLinkageForceMethod(
        private val uidPairArgument: UidPairArgument
    ) : ApiMethod(MethodName.PerformLinkageForce) {

        constructor(uids: Pair<Uid?, Uid?>) : this(UidPairArgument(uids))

        constructor(bundle: Bundle) : this(
            UidPairProperty.read(bundle)
        )

        override val arguments = listOf(uidPairArgument)
        override val serializer = VoidSerializer

        val uids: Pair<Uid?, Uid?>
            get() = uidPairArgument.value
    }

    /**
     * Uid-only request replying through VoidSerializer.
     */
    class PerformSyncMethod(
        private val uidArgument: UidArgument
    ) : ApiMethod(MethodName.PerformSync) {

        constructor(uid: Uid) : this(UidArgument(uid))

        constructor(bundle: Bundle) : this(
            UidProperty.read(bundle)
        )

        override val arguments = listOf(uidArgument)
        override val serializer = VoidSerializer

        val uid: Uid
            get() = uidArgument.value
    }

    /**
     * The whole List<PushPlatform> is one argument. The field holds the plural
     * PushPlatformsArgument, not the PushPlatformArgument used by OnNewPushTokenMethod.
     */
    class ProvidePushProviderSupportedPlatformsMethod(
        private val pushPlatformArgument: PushPlatformsArgument
    ) : ApiMethod(MethodName.ProvidePushProviderSupportedPlatforms) {

        constructor(platforms: List<PushPlatform>) : this(PushPlatformsArgument(platforms))

        constructor(bundle: Bundle) : this(
            PushPlatformsProperty.read(bundle)
        )

        override val arguments = listOf(pushPlatformArgument)
        override val serializer = VoidSerializer

        val platforms: List<PushPlatform>
            get() = pushPlatformArgument.value
    }

    /**
     * Uid-only request with a VoidSerializer reply, the same shape as LogoutMethod.
     */
    class RemoveAccountMethod(
        private val uidArgument: UidArgument
    ) : ApiMethod(MethodName.RemoveAccount) {

        constructor(uid: Uid) : this(UidArgument(uid))

        constructor(bundle: Bundle) : this(
            UidProperty.read(bundle)
        )

        override val arguments = listOf(uidArgument)
        override val serializer = VoidSerializer

        val uid: Uid
            get() = uidArgument.value
    }

    /**
     * Uid-only request replying through VoidSerializer. As with the other classes of this shape,
     * only its MethodName routes it.
     */
    class RemoveLegacyExtraDataUidMethod(
        private val uidArgument: UidArgument
    ) : ApiMethod(MethodName.RemoveLegacyExtraDataUid) {

        constructor(uid: Uid) : this(UidArgument(uid))

        constructor(bundle: Bundle) : this(
            UidProperty.read(bundle)
        )

        override val arguments = listOf(uidArgument)
        override val serializer = VoidSerializer

        val uid: Uid
            get() = uidArgument.value
    }

    /**
     * Takes four inputs: a required Uid and track id String, and two nullable strings, extra and
     * extraTag. The arguments list keeps that order.
     */
    class SendAuthToTrackMethod(
        private val uidArgument: UidArgument,
        private val trackIdStringArgument: TrackIdStringArgument,
        private val extraArgument: ExtraArgument,
        private val extraTagArgument: ExtraTagArgument
    ) : ApiMethod(MethodName.SendAuthToTrack) {

        constructor(uid: Uid, trackIdString: String, extra: String?, extraTag: String?) : this(
            UidArgument(uid),
            TrackIdStringArgument(trackIdString),
            ExtraArgument(extra),
            ExtraTagArgument(extraTag)
        )

        constructor(bundle: Bundle) : this(
            UidProperty.read(bundle),
            TrackIdStringProperty.read(bundle),
            ExtraProperty.read(bundle),
            ExtraTagProperty.read(bundle)
        )

        override val arguments = listOf(uidArgument, trackIdStringArgument, extraArgument, extraTagArgument)
        override val serializer = VoidSerializer

        val extra: String?
            get() = extraArgument.value

        val extraTag: String?
            get() = extraTagArgument.value

        val trackIdString: String
            get() = trackIdStringArgument.value

        val uid: Uid
            get() = uidArgument.value
    }

    /**
     * Per-account flag made of a Uid and a Boolean.
     * SetAutoLoginFromCredentialManagerDisabledMethod uses the same AutoLoginDisabledArgument
     * without a Uid.
     */
    class SetAutoLoginDisabledMethod(
        private val uidArgument: UidArgument,
        private val autoLoginDisabledArgument: AutoLoginDisabledArgument
    ) : ApiMethod(MethodName.SetAutoLoginDisabled) {

        constructor(uid: Uid, isAutoLoginDisabled: Boolean) : this(
            UidArgument(uid),
            AutoLoginDisabledArgument(isAutoLoginDisabled)
        )

        constructor(bundle: Bundle) : this(
            UidProperty.read(bundle),
            AutoLoginDisabledProperty.read(bundle)
        )

        override val arguments = listOf(uidArgument, autoLoginDisabledArgument)
        override val serializer = VoidSerializer

        val uid: Uid
            get() = uidArgument.value

        val isAutoLoginDisabled: Boolean
            get() = autoLoginDisabledArgument.value
    }

    /**
     * Sends the Boolean alone, with no Uid, and replies through VoidSerializer.
     */
    class SetAutoLoginFromCredentialManagerDisabledMethod(
        private val autoLoginDisabledArgument: AutoLoginDisabledArgument
    ) : ApiMethod(MethodName.SetAutoLoginFromCredentialManagerDisabled) {

        constructor(isAutoLoginDisabled: Boolean) : this(AutoLoginDisabledArgument(isAutoLoginDisabled))

        constructor(bundle: Bundle) : this(
            AutoLoginDisabledProperty.read(bundle)
        )

        override val arguments = listOf(autoLoginDisabledArgument)
        override val serializer = VoidSerializer

        val isAutoLoginDisabled: Boolean
            get() = autoLoginDisabledArgument.value
    }

    /**
     * Uid-only request; GetCurrentAccountMethod is the no-input call that reads the same setting.
     */
    class SetCurrentAccountMethod(
        private val uidArgument: UidArgument
    ) : ApiMethod(MethodName.SetCurrentAccount) {

        constructor(uid: Uid) : this(UidArgument(uid))

        constructor(bundle: Bundle) : this(
            UidProperty.read(bundle)
        )

        override val arguments = listOf(uidArgument)
        override val serializer = VoidSerializer

        val uid: Uid
            get() = uidArgument.value
    }

    /**
     * The cell is passed as a String but exposed as stash through cellArgument.stashCell, so the
     * String-to-StashCell step happens inside CellArgument. value may be null.
     */
    class StashValueMethod(
        private val uidArgument: UidArgument,
        private val cellArgument: CellArgument,
        private val valueArgument: StashValueArgument
    ) : ApiMethod(MethodName.StashValue) {

        constructor(uid: Uid, cell: String, value: String?) : this(
            UidArgument(uid),
            CellArgument(cell),
            StashValueArgument(value)
        )

        constructor(bundle: Bundle) : this(
            UidProperty.read(bundle),
            CellProperty.read(bundle),
            StashValueProperty.read(bundle)
        )

        override val arguments = listOf(uidArgument, cellArgument, valueArgument)
        override val serializer = VoidSerializer

        val stash: StashCell
            get() = cellArgument.stashCell

        val uid: Uid
            get() = uidArgument.value

        val value: String?
            get() = valueArgument.value
    }

    /**
     * List form of StashValueMethod: a List<Uid> through UidsArgument, with one cell and value
     * sent alongside the whole list. The field is named uidArgument although it holds
     * UidsArgument.
     */
    class StashValueBatchMethod(
        private val uidArgument: UidsArgument,
        private val cellArgument: CellArgument,
        private val valueArgument: StashValueArgument
    ) : ApiMethod(MethodName.StashValueBatch) {

        constructor(uids: List<Uid>, cell: String, value: String?) : this(
            UidsArgument(uids),
            CellArgument(cell),
            StashValueArgument(value)
        )

        constructor(bundle: Bundle) : this(
            UidsProperty.read(bundle),
            CellProperty.read(bundle),
            StashValueProperty.read(bundle)
        )

        override val arguments = listOf(uidArgument, cellArgument, valueArgument)
        override val serializer = VoidSerializer

        val stash: StashCell
            get() = cellArgument.stashCell

        val uids: List<Uid>
            get() = uidArgument.value

        val value: String?
            get() = valueArgument.value
    }

    /**
     * Takes a Uid plus two required strings, service and brand. The Boolean reply goes through
     * BooleanProperty("has_plus_device_added"), and the getters are ordered alphabetically rather
     * than by argument order.
     */
    class TryAddPlusDeviceMethod(
        private val uidArgument: UidArgument,
        private val serviceArgument: ServiceArgument,
        private val brandArgument: BrandArgument
    ) : ApiMethod(MethodName.TryAddPlusDevice) {

        constructor(uid: Uid, service: String, brand: String) : this(
            UidArgument(uid),
            ServiceArgument(service),
            BrandArgument(brand)
        )

        constructor(bundle: Bundle) : this(
            UidProperty.read(bundle),
            ServiceProperty.read(bundle),
            BrandProperty.read(bundle)
        )

        override val arguments = listOf(uidArgument, serviceArgument, brandArgument)
        override val serializer = BooleanProperty("has_plus_device_added")

        val brand: String
            get() = brandArgument.value

        val service: String
            get() = serviceArgument.value

        val uid: Uid
            get() = uidArgument.value
    }

    /**
     * The whole AutoLoginProperties object is one argument, and the reply is read by
     * PassportAccountProperty, as for the Authorize* classes.
     */
    class TryAutoLoginMethod(
        private val propertiesArgument: AutoLoginPropertiesArgument
    ) : ApiMethod(MethodName.TryAutoLogin) {

        constructor(properties: AutoLoginProperties) : this(AutoLoginPropertiesArgument(properties))

        constructor(bundle: Bundle) : this(
            AutoLoginPropertiesProperty.read(bundle)
        )

        override val arguments = listOf(propertiesArgument)
        override val serializer = PassportAccountProperty

        val properties: AutoLoginProperties
            get() = propertiesArgument.value
    }

    /**
     * Takes a Uid and a host String and replies through VoidSerializer.
     */
    class UpdateAuthCookieMethod(
        private val uidArgument: UidArgument,
        private val hostArgument: HostArgument
    ) : ApiMethod(MethodName.UpdateAuthCookie) {

        constructor(uid: Uid, host: String) : this(
            UidArgument(uid),
            HostArgument(host)
        )

        constructor(bundle: Bundle) : this(
            UidProperty.read(bundle),
            HostProperty.read(bundle)
        )

        override val arguments = listOf(uidArgument, hostArgument)
        override val serializer = VoidSerializer

        val host: String
            get() = hostArgument.value

        val uid: Uid
            get() = uidArgument.value
    }

    /**
     * Uses UriArgument and UriProperty, while AcceptAuthInTrackMethod carries its Uri through
     * UrlArgument and UrlProperty, so the two pairs are not interchangeable.
     */
    class UpdateAvatarMethod(
        private val uidArgument: UidArgument,
        private val uriArgument: UriArgument
    ) : ApiMethod(MethodName.UpdateAvatar) {

        constructor(uid: Uid, uri: Uri) : this(
            UidArgument(uid),
            UriArgument(uri)
        )

        constructor(bundle: Bundle) : this(
            UidProperty.read(bundle),
            UriProperty.read(bundle)
        )

        override val arguments = listOf(uidArgument, uriArgument)
        override val serializer = VoidSerializer

        val uid: Uid
            get() = uidArgument.value

        val uri: Uri
            get() = uriArgument.value
    }

    /**
     * Takes a Uid and a PersonProfile and replies through VoidSerializer. The profile is read with
     * the property that GetPersonProfileMethod decodes its reply with.
     */
    class UpdatePersonProfileMethod(
        private val uidArgument: UidArgument,
        private val personProfileArgument: PersonProfileArgument
    ) : ApiMethod(MethodName.UpdatePersonProfile) {

        constructor(uid: Uid, personProfile: PersonProfile) : this(
            UidArgument(uid),
            PersonProfileArgument(personProfile)
        )

        constructor(bundle: Bundle) : this(
            UidProperty.read(bundle),
            PersonProfileProperty.read(bundle)
        )

        override val arguments = listOf(uidArgument, personProfileArgument)
        override val serializer = VoidSerializer

        val personProfile: PersonProfile
            get() = personProfileArgument.value

        val uid: Uid
            get() = uidArgument.value
    }

    /**
     * Sends one UpdateableProperties object as a single argument and replies through
     * VoidSerializer.
     */
    class UpdatePropertiesMethod(
        private val updateablePropertiesArgument: UpdateablePropertiesArgument
    ) : ApiMethod(MethodName.UpdateProperties) {

        constructor(updateableProperties: UpdateableProperties) : this(
            UpdateablePropertiesArgument(updateableProperties)
        )

        constructor(bundle: Bundle) : this(
            UpdateablePropertiesProperty.read(bundle)
        )

        override val arguments = listOf(updateablePropertiesArgument)
        override val serializer = VoidSerializer

        val updateableProperties: UpdateableProperties
            get() = updateablePropertiesArgument.value
    }

    /**
     * Object with no inputs whose reply is an Int read through IntBundleProperty with the
     * "UPLOAD_DIARY_RESULT_KEY" key. That property is built once, for the single instance.
     */
    object UploadDiaryMethod : ApiMethod(MethodName.UploadDiary) {

        override val serializer = IntBundleProperty("UPLOAD_DIARY_RESULT_KEY")
    }

    /**
     * Caller-side counterpart of buildResultBundle, used on the instance whose toBundle produced
     * the request. It returns a Result instead of throwing, so callers choose between getOrThrow
     * and inspecting the failure.
     */
    fun parseResponse(bundle: Bundle): Result<Any?> {
        // The exception check runs first because a failure Bundle holds only the "exception"
        // entry, and the serializer would find no result in it. readException also sets the class
        // loader on the passed Bundle, which changes the caller's Bundle.
        readException(bundle)?.let { return it }
        // No null check is made here: whatever serializer.read returns, null included, becomes the
        // success value.
        return Result.success(serializer.read(bundle))
    }

    /**
     * Holds the receiver-side factory and the two helpers for the exception key. Living in the
     * companion, they need no ApiMethod instance.
     */
    companion object {

        /**
         * Receiver-side entry point. The Bundle is handed unchanged to the chosen factory, so it
         * must hold what the sender's toBundle wrote for the same MethodName. For object
         * subclasses the Bundle is ignored and the shared instance comes back.
         */
        fun createMethod(ref: MethodName, bundle: Bundle): ApiMethod = selectFactory(ref).invoke(bundle)

        /**
         * This is a `when` expression without `else`, so the compiler requires a branch for every
         * MethodName value. A new name does not compile until it is mapped here. The references
         * such as ::GetTokenMethod resolve to each class's Bundle constructor, because the expected type
         * is (Bundle) -> ApiMethod.
         */
        private fun selectFactory(ref: MethodName): (Bundle) -> ApiMethod = when (ref) {
            // Resolves to EchoMethod's Bundle constructor, which discards its argument.
            MethodName.Echo -> ::EchoMethod
            MethodName.GetAccountsList -> ::GetAccountsListMethod
            MethodName.GetAccountByUid -> ::GetAccountByUidMethod
            MethodName.GetAccountByName -> ::GetAccountByNameMethod
            MethodName.GetAccountByMachineReadableLogin -> ::GetAccountByMachineReadableLoginMethod
            MethodName.GetUidByNormalizedLogin -> ::GetUidByNormalizedLoginMethod
            // Objects have no constructor to reference, so a lambda that ignores its Bundle
            // returns the shared instance. All seven object subclasses are mapped this way below.
            MethodName.GetCurrentAccount -> { _ -> GetCurrentAccountMethod }
            MethodName.SetCurrentAccount -> ::SetCurrentAccountMethod
            MethodName.GetToken -> ::GetTokenMethod
            MethodName.DropAllTokensByUid -> ::DropAllTokensByUidMethod
            MethodName.DropToken -> ::DropTokenMethod
            MethodName.StashValue -> ::StashValueMethod
            MethodName.StashValueBatch -> ::StashValueBatchMethod
            MethodName.GetAuthorizationUrl -> ::GetAuthorizationUrlMethod
            MethodName.GetCodeByCookie -> ::GetCodeByCookieMethod
            MethodName.AuthorizeByCode -> ::AuthorizeByCodeMethod
            MethodName.AuthorizeByCookie -> ::AuthorizeByCookieMethod
            MethodName.GetCodeByUid -> ::GetCodeByUidMethod
            MethodName.GetChildCodeByUidParent -> ::GetChildCodeByUidParentMethod
            MethodName.TryAutoLogin -> ::TryAutoLoginMethod
            MethodName.Logout -> ::LogoutMethod
            MethodName.IsAutoLoginDisabled -> ::IsAutoLoginDisabledMethod
            MethodName.SetAutoLoginDisabled -> ::SetAutoLoginDisabledMethod
            MethodName.GetLinkageCandidate -> ::GetLinkageCandidateMethod
            MethodName.PerformLinkageForce -> ::PerformLinkageForceMethod
            MethodName.CorruptMasterToken -> ::CorruptMasterTokenMethod
            MethodName.DowngradeAccount -> ::DowngradeAccountMethod
            MethodName.RemoveLegacyExtraDataUid -> ::RemoveLegacyExtraDataUidMethod
            MethodName.AddAccount -> ::AddAccountMethod
            MethodName.RemoveAccount -> ::RemoveAccountMethod
            MethodName.OnPushMessageReceived -> ::OnPushMessageReceivedMethod
            MethodName.OnNewPushToken -> ::OnNewPushTokenMethod
            MethodName.GetDebugJSon -> { _ -> GetDebugJsonMethod }
            MethodName.AuthorizeByUserCredentials -> ::AuthorizeByUserCredentialsMethod
            MethodName.IsAutoLoginFromCredentialManagerDisabled -> { _ -> IsAutoLoginFromCredentialManagerDisabledMethod }
            MethodName.SetAutoLoginFromCredentialManagerDisabled -> ::SetAutoLoginFromCredentialManagerDisabledMethod
            MethodName.UpdatePersonProfile -> ::UpdatePersonProfileMethod
            MethodName.GetPersonProfile -> ::GetPersonProfileMethod
            MethodName.UpdateAvatar -> ::UpdateAvatarMethod
            MethodName.GetLinkageState -> ::GetLinkageStateMethod
            MethodName.GetDeviceCode -> ::GetDeviceCodeMethod
            MethodName.AcceptDeviceAuthorization -> ::AcceptDeviceAuthorizationMethod
            MethodName.AuthorizeByDeviceCode -> ::AuthorizeByDeviceCodeMethod
            MethodName.PerformSync -> ::PerformSyncMethod
            MethodName.SendAuthToTrack -> ::SendAuthToTrackMethod
            MethodName.AuthorizeByTrackId -> ::AuthorizeByTrackIdMethod
            MethodName.GetAccountManagementUrl -> ::GetAccountManagementUrlMethod
            MethodName.AcceptAuthInTrack -> ::AcceptAuthInTrackMethod
            // The Bundle given here has every one of its keys read as an experiment, so any other
            // entry either becomes an experiment too or throws if its value is not a String.
            MethodName.OverrideExperiments -> ::OverrideExperimentsMethod
            MethodName.GetAnonymizedUserInfo -> ::GetAnonymizedUserInfoMethod
            MethodName.GetTurboAppUserInfo -> ::GetTurboAppUserInfoMethod
            MethodName.GetAccountUpgradeStatus -> ::GetAccountUpgradeStatusMethod
            MethodName.OnAccountUpgradeDeclined -> ::OnAccountUpgradeDeclinedMethod
            MethodName.AuthorizeByRawJson -> ::AuthorizeByRawJsonMethod
            MethodName.UploadDiary -> { _ -> UploadDiaryMethod }
            MethodName.IsMasterTokenValid -> ::IsMasterTokenValidMethod
            MethodName.GetQrLink -> ::GetQrLinkMethod
            MethodName.AuthByQrLink -> ::AuthByQrLinkMethod
            MethodName.GetTrackPayload -> ::GetTrackPayloadMethod
            MethodName.GetTrackFromMagic -> ::GetTrackFromMagicMethod
            MethodName.UpdateAuthCookie -> ::UpdateAuthCookieMethod
            MethodName.GetAuthCookie -> ::GetAuthCookieMethod
            MethodName.GetLocationId -> ::GetLocationIdMethod
            MethodName.GetFlagCredentialManagerForAutoLogin -> { _ -> GetFlagCredentialManagerForAutoLoginMethod }
            MethodName.UpdateProperties -> ::UpdatePropertiesMethod
            MethodName.GetPushCode -> ::GetPushCodeMethod
            MethodName.GetSilentPushConfig -> { _ -> GetSilentPushConfigMethod }
            MethodName.GetSavedPushPayload -> { _ -> GetSavedPushPayloadMethod }
            MethodName.DeleteSavedPushPayload -> ::DeleteSavedPushPayloadMethod
            MethodName.TryAddPlusDevice -> ::TryAddPlusDeviceMethod
            MethodName.GetAvailableAccounts -> ::GetAvailableAccountsMethod
            MethodName.ProvidePushProviderSupportedPlatforms -> ::ProvidePushProviderSupportedPlatformsMethod
        }

        /**
         * Stores the whole Throwable through Java serialization, whose form for Throwable includes
         * the message, cause and stack trace. A custom exception holding a field that cannot be
         * serialized fails once the Bundle is marshalled.
         */
        private fun writeException(e: Throwable): Bundle = Bundle().apply {
            // "exception" is the only key the two sides share for failures, and readException
            // looks up the same literal.
            putSerializable("exception", e)
        }

        /**
         * Returns null rather than a success when no exception is stored. This lets parseResponse
         * tell "no failure" apart from a decoded result and fall through to the serializer.
         */
        private fun readException(bundle: Bundle): Result<Any?>? {
            // The serialized exception is read back with the library's class loader
            bundle.setClassLoader(ClassLoaderProvider.classLoader)
            // The as? cast turns a missing key, or a stored value that is not a Throwable, into
            // null, which is treated as no failure.
            val maybeException = bundle.getSerializable("exception") as? Throwable
            return maybeException?.let { Result.failure(it) }
        }
    }
}
