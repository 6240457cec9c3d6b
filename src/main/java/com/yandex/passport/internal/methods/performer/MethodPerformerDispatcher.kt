/*
 * Routes each incoming ApiMethod to the performer that handles it and packs the outcome into a
 * Bundle. perform records the call with the diary scheduler, then selectPerformer picks a
 * performer. It is either one of the injected performers or a ProviderActionPerformer that pairs
 * the shared AccountsProvider with one of the private Function2 objects below. wrapPerformer
 * defers running the chosen performer and logs its Result. Each Function2 object casts the method
 * to one concrete type and forwards its fields to a single AccountsProvider call, so it must only
 * be paired with that method type. Injected performers are reused across calls, while
 * ProviderActionPerformer wrappers are built anew on every dispatch.
 */
package com.yandex.passport.internal.methods.performer

import android.net.Uri
import android.os.Bundle
import com.yandex.passport.common.logger.LogLevel2
import com.yandex.passport.common.logger.Logger3
import com.yandex.passport.internal.PassportAccountImpl
import com.yandex.passport.internal.autologin.AutoLoginPerformer
import com.yandex.passport.internal.entities.JwtToken
import com.yandex.passport.internal.methods.ApiMethod
import com.yandex.passport.internal.methods.ApiMethod.*
import com.yandex.passport.internal.provider.AccountsProvider
import com.yandex.passport.internal.report.diary.DiaryReportScheduler

/**
 * Dispatcher is responsible to redirect ApiMethod to the corresponding [MethodPerformer].
 */
internal class MethodPerformerDispatcher(
    private val helper: AccountsProvider,
    private val diaryRecorder: DiaryReportScheduler,
    // dependencies required by performers
    private val getAccountUpgradeStatus: AccountUpgradeStatusPerformer,
    private val getCodeByUid: CodeByUidPerformer,
    private val onAccountUpgradeDeclined: AccountUpgradeRefusePerformer,
    private val logoutPerformer: LogoutPerformer,
    private val syncPerformer: PersonProfilePerformer2,
    private val corruptMasterTokenPerformer: CorruptMasterTokenPerformer,
    private val dropTokenPerformer: DropTokenPerformer,
    private val removeAccountPerformer: RemoveAccountPerformer,
    private val getPersonProfilePerformer: PersonProfilePerformer,
    private val setCurrentAccountPerformer: CurrentAccountPerformer,
    private val getUidByNormalizedLoginPerformer: UidByNormalizedLoginPerformer,
    private val authorizeByRawJsonPerformer: LoginPerformer,
    private val authorizeByUserCredentialsPerformer: AuthorizeByUserCredentialsPerformer,
    private val sendAuthToTrackPerformer: DeviceAuthorizationPerformer,
    private val getCodeByCookiePerformer: CodeByCookiePerformer,
    private val authorizeByForwardTrackPerformer: AuthorizeByForwardTrackPerformer,
    private val getDeviceCodePerformer: DeviceCodePerformer,
    private val authorizeByDeviceCodePerformer: AuthorizeByDeviceCodePerformer,
    private val authorizeByCookiePerformer: AuthByCookiePerformer,
    private val authorizeByCodePerformer: AuthorizeByCodePerformer,
    private val updateAvatarPerformer: UpdateAvatarPerformer,
    private val uploadDiaryPerformer: DiaryUploadPerformer,
    private val getAccountsListPerformer: AccountsListPerformer,
    private val getAccountByUidPerformer: AccountByUidPerformer,
    private val getAccountByNamePerformer: AccountByNamePerformer,
    private val getCurrentAccountPerformer: CurrentAccountPerformer2,
    private val getAccountByMachineReadableLoginPerformer: AccountByMachineReadableLoginPerformer,
    private val isMasterTokenValidPerformer: MasterTokenTombstonePerformer,
    private val acceptDeviceAuthorizationPerformer: AcceptDeviceAuthorizationPerformer,
    private val getTokenPerformer: TokenPerformer,
    private val addAccountPerformer: AuthorizeByMasterTokenPerformer,
    private val getChildCodeByUidParentPerformer: ChildCodePerformer,
    private val autoLoginPerformer: AutoLoginPerformer,
    private val getLinkageStatePerformer: LinkageStatePerformer,
    private val getTrackPayloadPerformer: TrackPayloadPerformer,
    private val getQrLinkPerformer: QrLinkPerformer,
    private val authByQrLinkPerformer: AuthorizeByTrackIdPerformer,
    private val trackFromMagicPerformer: TrackFromMagicPerformer,
    private val updateAuthCookiePerformer: AuthCookiePerformer,
    private val getAuthCookiePerformer: AuthCookiePerformer2,
    private val getLocationIdPerformer: LocationIdPerformer,
    private val flagCredentialManagerPerformer: FlagCredentialManagerForAutoLoginPerformer,
    private val updatePropertiesPerformer: PropertyUpdatePerformer,
    private val onPushMessageReceivedPerformer: PushNotificationPerformer,
    private val onNewPushTokenPerformer: PushSubscriptionPerformer,
    private val getPushCodePerformer: Push2FaPerformer,
    private val getSilentPushConfigPerformer: PushFlagPerformer,
    private val getSavedPushPayloadPerformer: SilentPushPerformer,
    private val deleteSavedPushPayloadPerformer: DeleteSavedPushPayloadPerformer,
    private val tryAddPlusDevicePerformer: TryAddPlusDevicePerformer,
    private val getAvailableAccountsPerformer: AccountsPerformer,
    private val pushProviderSupportedPlatformsPerformer: IpcPropertiesPerformer,
) {
    // Entry point for every ApiMethod; the Bundle comes from the method's own buildResultBundle,
    // fed by the Result the chosen performer produces.
    fun perform(method: ApiMethod): Bundle {
        val result = method.buildResultBundle {
            // The diary report runs inside the block before the performer is even selected, so the
            // call is recorded whether or not selection or execution later throws.
            diaryRecorder.reportMethodCall(method)
            // Selection happens here, and the returned function is invoked right after, so
            // wrapping adds no delay beyond the order of these two steps.
            val invoke = wrapPerformer(method)
            invoke()
        }
        return result
    }

    // Maps a method instance to its performer; apart from EchoMethod, a branch either returns an
    // injected field or builds a fresh ProviderActionPerformer around helper and a stateless
    // Function2 object.
    private fun selectPerformer(method: ApiMethod): MethodPerformer {
        // The when is used as a value and has no else branch, so the compiler requires every
        // ApiMethod subtype to be covered; adding a new method type fails to build until a branch
        // is added here.
        val performer = when (method) {
            is EchoMethod -> NoOpPerformer
            is GetAccountsListMethod -> getAccountsListPerformer
            is GetAccountByUidMethod -> getAccountByUidPerformer
            is GetAccountByNameMethod -> getAccountByNamePerformer
            is GetAccountByMachineReadableLoginMethod -> getAccountByMachineReadableLoginPerformer
            is GetUidByNormalizedLoginMethod -> getUidByNormalizedLoginPerformer
            // A branch without "is" matches by equality with the object itself, which fits method
            // types declared as singletons; GetDebugJsonMethod, UploadDiaryMethod and the push
            // config branches below are matched the same way.
            GetCurrentAccountMethod -> getCurrentAccountPerformer
            is SetCurrentAccountMethod -> setCurrentAccountPerformer
            is GetTokenMethod -> getTokenPerformer
            is DropAllTokensByUidMethod -> ProviderActionPerformer(helper, LogoutAllPerformer)
            is DropTokenMethod -> dropTokenPerformer
            is AuthorizeByCodeMethod -> authorizeByCodePerformer
            is AuthorizeByCookieMethod -> authorizeByCookiePerformer
            is GetAuthorizationUrlMethod -> ProviderActionPerformer(helper, GetAuthorizationUrlPerformer)
            is GetCodeByCookieMethod -> getCodeByCookiePerformer
            is GetCodeByUidMethod -> getCodeByUid
            is GetChildCodeByUidParentMethod -> getChildCodeByUidParentPerformer
            is LogoutMethod -> logoutPerformer
            is StashValueMethod -> ProviderActionPerformer(helper, UpdateAuthCookiePairPerformer)
            is StashValueBatchMethod -> ProviderActionPerformer(helper, UpdateAuthCookieTriplePerformer)
            is TryAutoLoginMethod -> autoLoginPerformer
            is IsAutoLoginDisabledMethod -> ProviderActionPerformer(helper, HasPushProviderPerformer)
            is RemoveAccountMethod -> removeAccountPerformer
            is SetAutoLoginDisabledMethod -> ProviderActionPerformer(helper, SetPushPairPerformer)
            is AddAccountMethod -> addAccountPerformer
            is CorruptMasterTokenMethod -> corruptMasterTokenPerformer
            is DowngradeAccountMethod -> ProviderActionPerformer(helper, RemoveAccountByIdPerformer)
            is GetLinkageCandidateMethod -> ProviderActionPerformer(helper, GetAccountByUidPerformer)
            is PerformLinkageForceMethod -> ProviderActionPerformer(helper, UpdateAccountsPairPerformer)
            is RemoveLegacyExtraDataUidMethod -> ProviderActionPerformer(helper, ClearAccountsPerformer)
            is AuthorizeByUserCredentialsMethod -> authorizeByUserCredentialsPerformer
            GetDebugJsonMethod -> ProviderActionPerformer(helper, GetDebugJsonPerformer)
            is GetPersonProfileMethod -> getPersonProfilePerformer
            IsAutoLoginFromCredentialManagerDisabledMethod -> ProviderActionPerformer(helper, IsAccountsEmptyPerformer)
            is OnNewPushTokenMethod -> onNewPushTokenPerformer
            is OnPushMessageReceivedMethod -> onPushMessageReceivedPerformer
            is SetAutoLoginFromCredentialManagerDisabledMethod -> ProviderActionPerformer(helper, SetPushPayloadPerformer)
            is UpdateAvatarMethod -> updateAvatarPerformer
            is UpdatePersonProfileMethod -> ProviderActionPerformer(helper, SetPropertiesPerformer)
            is AcceptDeviceAuthorizationMethod -> acceptDeviceAuthorizationPerformer
            is AuthorizeByDeviceCodeMethod -> authorizeByDeviceCodePerformer
            is GetDeviceCodeMethod -> getDeviceCodePerformer
            is GetLinkageStateMethod -> getLinkageStatePerformer
            is PerformSyncMethod -> syncPerformer
            is AcceptAuthInTrackMethod -> ProviderActionPerformer(helper, CheckCredentialsPerformer)
            is AuthorizeByTrackIdMethod -> authorizeByForwardTrackPerformer
            is GetAccountManagementUrlMethod -> ProviderActionPerformer(helper, GetAccountManagementUrlPerformer)
            is GetAnonymizedUserInfoMethod -> ProviderActionPerformer(helper, GetAnonymizedUserInfoPerformer)
            is GetTurboAppUserInfoMethod -> ProviderActionPerformer(helper, GetTurboAppUserInfoPerformer)
            is OverrideExperimentsMethod -> ProviderActionPerformer(helper, SetTrackIdPerformer)
            is SendAuthToTrackMethod -> sendAuthToTrackPerformer
            is GetAccountUpgradeStatusMethod -> getAccountUpgradeStatus
            is OnAccountUpgradeDeclinedMethod -> onAccountUpgradeDeclined
            is AuthorizeByRawJsonMethod -> authorizeByRawJsonPerformer
            UploadDiaryMethod -> uploadDiaryPerformer
            is IsMasterTokenValidMethod -> isMasterTokenValidPerformer
            is GetTrackPayloadMethod -> getTrackPayloadPerformer
            is GetQrLinkMethod -> getQrLinkPerformer
            is AuthByQrLinkMethod -> authByQrLinkPerformer
            is GetTrackFromMagicMethod -> trackFromMagicPerformer
            is UpdateAuthCookieMethod -> updateAuthCookiePerformer
            is GetAuthCookieMethod -> getAuthCookiePerformer
            is GetLocationIdMethod -> getLocationIdPerformer
            is GetFlagCredentialManagerForAutoLoginMethod -> flagCredentialManagerPerformer
            is UpdatePropertiesMethod -> updatePropertiesPerformer
            is GetPushCodeMethod -> getPushCodePerformer
            GetSilentPushConfigMethod -> getSilentPushConfigPerformer
            GetSavedPushPayloadMethod -> getSavedPushPayloadPerformer
            is DeleteSavedPushPayloadMethod -> deleteSavedPushPayloadPerformer
            is TryAddPlusDeviceMethod -> tryAddPlusDevicePerformer
            is GetAvailableAccountsMethod -> getAvailableAccountsPerformer
            is ProvidePushProviderSupportedPlatformsMethod -> pushProviderSupportedPlatformsPerformer
        }
        // The when's inferred type is the common supertype of all branch values, so this cast
        // turns any branch value that is not a MethodPerformer into an IllegalStateException with
        // a fixed message.
        return performer as? MethodPerformer
            ?: throw IllegalStateException("Internal error: performer type mismatch")
    }


    // Returns a deferred call rather than a Result, so the perform step runs only when the caller
    // invokes it inside buildResultBundle.
    private fun wrapPerformer(method: ApiMethod): (() -> Result<Any>) {
        // The performer is chosen eagerly, when wrapPerformer is called, not when the returned
        // function runs; a failure in selection surfaces from this call.
        val performer = selectPerformer(method)
        return {
            // The cast is unchecked because generic types are erased at runtime; whatever Result
            // the performer returns passes through unchanged as Result<Any>.
            @Suppress("UNCHECKED_CAST")
            val result = performer.perform(method) as Result<Any>

            // Checking isEnabled first avoids building the interpolated message, and so calling
            // toString on the result, when logging is off.
            if (Logger3.isEnabled()) {
                Logger3.log(LogLevel2.DEBUG, message = "performMethod resulted in $result")
            }

            // The result is returned unchanged; logging never alters success or failure.
            result
        }
    }

    // Receives the shared AccountsProvider from ProviderActionPerformer; invoke casts the method
    // to DropAllTokensByUidMethod and would throw ClassCastException for any other type, which the
    // dispatch table prevents.
    private object LogoutAllPerformer : Function2<AccountsProvider, ApiMethod, Unit> {
        override fun invoke(helper: AccountsProvider, method: ApiMethod) =
            performLegacy(helper, method as DropAllTokensByUidMethod)

        fun performLegacy(helper: AccountsProvider, it: DropAllTokensByUidMethod) {
            // Only the uid is used; the provider drops the client tokens tied to it.
            helper.dropClientTokens(it.uid)
        }
    }

    // Paired with StashValueMethod; stores one value under the stash key for a single uid.
    private object UpdateAuthCookiePairPerformer : Function2<AccountsProvider, ApiMethod, Unit> {
        override fun invoke(helper: AccountsProvider, method: ApiMethod) =
            performLegacy(helper, method as StashValueMethod)

        fun performLegacy(helper: AccountsProvider, it: StashValueMethod) {
            // Arguments go in the order uid, key, value; the key comes from the method's stash
            // field rather than a raw string.
            helper.stashAccountValue(it.uid, it.stash.key, it.value)
        }
    }

    // Batch counterpart of the pair object: the same key and value are applied to every uid in the
    // method's uids collection in one provider call.
    private object UpdateAuthCookieTriplePerformer : Function2<AccountsProvider, ApiMethod, Unit> {
        override fun invoke(helper: AccountsProvider, method: ApiMethod) =
            performLegacy(helper, method as StashValueBatchMethod)

        fun performLegacy(helper: AccountsProvider, it: StashValueBatchMethod) {
            helper.stashValueForAccounts(it.uids, it.stash.key, it.value)
        }
    }

    // Paired with PerformLinkageForceMethod; uids is read as a pair, and its first and second
    // entries go to linkAccounts in that order, so swapping them changes which account is passed
    // first.
    private object UpdateAccountsPairPerformer : Function2<AccountsProvider, ApiMethod, Unit> {
        override fun invoke(helper: AccountsProvider, method: ApiMethod) =
            performLegacy(helper, method as PerformLinkageForceMethod)

        fun performLegacy(helper: AccountsProvider, it: PerformLinkageForceMethod) {
            helper.linkAccounts(it.uids.first, it.uids.second)
        }
    }

    // Paired with RemoveLegacyExtraDataUidMethod; the only effect is a refreshAccount call for
    // that uid.
    private object ClearAccountsPerformer : Function2<AccountsProvider, ApiMethod, Unit> {
        override fun invoke(helper: AccountsProvider, method: ApiMethod) =
            performLegacy(helper, method as RemoveLegacyExtraDataUidMethod)

        fun performLegacy(helper: AccountsProvider, it: RemoveLegacyExtraDataUidMethod) {
            helper.refreshAccount(it.uid)
        }
    }

    // Returns the provider's debugJson string as is; the method argument is cast only to keep the
    // pairing check, and none of its fields are read.
    private object GetDebugJsonPerformer : Function2<AccountsProvider, ApiMethod, String> {
        override fun invoke(helper: AccountsProvider, method: ApiMethod) =
            performLegacy(helper, method as GetDebugJsonMethod)

        fun performLegacy(helper: AccountsProvider, it: GetDebugJsonMethod): String =
            helper.debugJson
    }

    // Paired with IsAutoLoginFromCredentialManagerDisabledMethod; the result is whatever
    // hasAccounts returns, typed as a nullable Boolean.
    private object IsAccountsEmptyPerformer : Function2<AccountsProvider, ApiMethod, Boolean?> {
        override fun invoke(helper: AccountsProvider, method: ApiMethod) =
            performLegacy(helper, method as IsAutoLoginFromCredentialManagerDisabledMethod)

        fun performLegacy(helper: AccountsProvider, it: IsAutoLoginFromCredentialManagerDisabledMethod) =
            helper.hasAccounts()
    }

    // Paired with SetAutoLoginFromCredentialManagerDisabledMethod; passes its isAutoLoginDisabled
    // value straight to setStorageFlag, with no uid involved.
    private object SetPushPayloadPerformer : Function2<AccountsProvider, ApiMethod, Unit> {
        override fun invoke(helper: AccountsProvider, method: ApiMethod) =
            performLegacy(helper, method as SetAutoLoginFromCredentialManagerDisabledMethod)

        fun performLegacy(helper: AccountsProvider, it: SetAutoLoginFromCredentialManagerDisabledMethod) {
            helper.setStorageFlag(it.isAutoLoginDisabled)
        }
    }

    // Paired with UpdatePersonProfileMethod; hands the uid and the whole personProfile to
    // saveAccountData in one call.
    private object SetPropertiesPerformer : Function2<AccountsProvider, ApiMethod, Unit> {
        override fun invoke(helper: AccountsProvider, method: ApiMethod) =
            performLegacy(helper, method as UpdatePersonProfileMethod)

        fun performLegacy(helper: AccountsProvider, it: UpdatePersonProfileMethod) {
            helper.saveAccountData(
                it.uid,
                it.personProfile
            )
        }
    }

    // Paired with AcceptAuthInTrackMethod; the nullable Boolean from handleUri, given the uid and
    // url, becomes the performer's value.
    private object CheckCredentialsPerformer : Function2<AccountsProvider, ApiMethod, Boolean?> {
        override fun invoke(helper: AccountsProvider, method: ApiMethod) =
            performLegacy(helper, method as AcceptAuthInTrackMethod)

        fun performLegacy(helper: AccountsProvider, it: AcceptAuthInTrackMethod): Boolean? = helper.handleUri(
            it.uid,
            it.url
        )
    }

    // Paired with GetAccountManagementUrlMethod; returns the Uri that getAccountUri builds for the
    // uid.
    private object GetAccountManagementUrlPerformer : Function2<AccountsProvider, ApiMethod, Uri> {
        override fun invoke(helper: AccountsProvider, method: ApiMethod) =
            performLegacy(helper, method as GetAccountManagementUrlMethod)

        fun performLegacy(helper: AccountsProvider, it: GetAccountManagementUrlMethod): Uri {
            return helper.getAccountUri(it.uid)
        }
    }

    // Paired with GetAnonymizedUserInfoMethod; only the turboAppAuthProperties field is forwarded,
    // and the resulting JwtToken is returned.
    private object GetAnonymizedUserInfoPerformer : Function2<AccountsProvider, ApiMethod, JwtToken> {
        override fun invoke(helper: AccountsProvider, method: ApiMethod) =
            performLegacy(helper, method as GetAnonymizedUserInfoMethod)

        fun performLegacy(helper: AccountsProvider, it: GetAnonymizedUserInfoMethod): JwtToken {
            return helper.getAnonymizedUserInfo(it.turboAppAuthProperties)
        }
    }

    // Paired with GetTurboAppUserInfoMethod; forwards environment then oAuthToken, in that order,
    // and returns the JwtToken.
    private object GetTurboAppUserInfoPerformer : Function2<AccountsProvider, ApiMethod, JwtToken> {
        override fun invoke(helper: AccountsProvider, method: ApiMethod) =
            performLegacy(helper, method as GetTurboAppUserInfoMethod)

        fun performLegacy(helper: AccountsProvider, it: GetTurboAppUserInfoMethod): JwtToken {
            return helper.getAccountInfoByKey(
                it.environment,
                it.oAuthToken
            )
        }
    }

    // Used only for EchoMethod; it implements MethodPerformer directly, needs no provider wrapper,
    // and succeeds with Unit without reading the method.
    private object NoOpPerformer : MethodPerformer {
        override fun perform(method: ApiMethod) = Result.success(Unit)
    }

    // Paired with OverrideExperimentsMethod; passes the experiments field to setExperiments.
    private object SetTrackIdPerformer : Function2<AccountsProvider, ApiMethod, Unit> {
        override fun invoke(helper: AccountsProvider, method: ApiMethod) =
            performLegacy(helper, method as OverrideExperimentsMethod)

        fun performLegacy(helper: AccountsProvider, it: OverrideExperimentsMethod) {
            helper.setExperiments(it.experiments)
        }
    }

    // Paired with DowngradeAccountMethod; the only step is removeAccount for the method's uid.
    private object RemoveAccountByIdPerformer : Function2<AccountsProvider, ApiMethod, Unit> {
        override fun invoke(helper: AccountsProvider, method: ApiMethod) =
            performLegacy(helper, method as DowngradeAccountMethod)

        fun performLegacy(helper: AccountsProvider, it: DowngradeAccountMethod) {
            helper.removeAccount(it.uid)
        }
    }

    // Paired with GetLinkageCandidateMethod; looks the account up by uid through getAccountData.
    private object GetAccountByUidPerformer : Function2<AccountsProvider, ApiMethod, PassportAccountImpl?> {
        override fun invoke(helper: AccountsProvider, method: ApiMethod) =
            performLegacy(helper, method as GetLinkageCandidateMethod)

        /**
         * May return null; the PassportAccountImpl? type passes that through to the result.
         */
        fun performLegacy(helper: AccountsProvider, it: GetLinkageCandidateMethod): PassportAccountImpl? {
            return helper.getAccountData(it.uid)
        }
    }

    // Paired with GetAuthorizationUrlMethod; passes the properties field to getAuthorizationUrl
    // and returns the resulting string.
    private object GetAuthorizationUrlPerformer : Function2<AccountsProvider, ApiMethod, String> {
        override fun invoke(helper: AccountsProvider, method: ApiMethod) =
            performLegacy(helper, method as GetAuthorizationUrlMethod)

        fun performLegacy(helper: AccountsProvider, it: GetAuthorizationUrlMethod): String {
            return helper.getAuthorizationUrl(it.properties)
        }
    }

    // Paired with IsAutoLoginDisabledMethod; the answer comes from isAccountAuthorized for the
    // method's uid.
    private object HasPushProviderPerformer : Function2<AccountsProvider, ApiMethod, Boolean?> {
        override fun invoke(helper: AccountsProvider, method: ApiMethod) =
            performLegacy(helper, method as IsAutoLoginDisabledMethod)

        fun performLegacy(helper: AccountsProvider, it: IsAutoLoginDisabledMethod): Boolean? {
            return helper.isAccountAuthorized(it.uid)
        }
    }

    // Paired with SetAutoLoginDisabledMethod; writes isAutoLoginDisabled for the uid through
    // setAccountFlag.
    private object SetPushPairPerformer : Function2<AccountsProvider, ApiMethod, Unit> {
        override fun invoke(helper: AccountsProvider, method: ApiMethod) =
            performLegacy(helper, method as SetAutoLoginDisabledMethod)

        fun performLegacy(helper: AccountsProvider, it: SetAutoLoginDisabledMethod) {
            helper.setAccountFlag(it.uid, it.isAutoLoginDisabled)
        }
    }
}
