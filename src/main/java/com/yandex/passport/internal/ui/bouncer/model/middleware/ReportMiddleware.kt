package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.api.AdditionalActionResponse
import com.yandex.passport.api.exception.PassportHostProcessedException
import com.yandex.passport.common.mvi.FlowCombiner
import com.yandex.passport.internal.report.reporters.UidEventReporter
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import com.yandex.passport.internal.ui.bouncer.model.BouncerResult
import com.yandex.passport.internal.ui.bouncer.model.BouncerResult2
import com.yandex.passport.internal.ui.bouncer.model.BouncerState
import com.yandex.passport.internal.ui.bouncer.model.BouncerState2
import com.yandex.passport.internal.SocialConfiguration
import com.yandex.passport.internal.ui.domik.SocialAuthRequest
import com.yandex.passport.internal.ui.domik.samlsso.SamlSsoAuthRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull

/**
 * Turns what the web login ended with into the bouncer's next step: a signed-in account goes on to
 * be verified, a failure to the error screen, a closed page or a finished flow ends the bouncer.
 * The uid of an account the page signs in or asks to remove is reported. The page's SAML SSO request
 * opens the native form (the fallback) with it, on this bouncer's login properties; so does its
 * social request, for the network its provider code names (SocialAuthRequest).
 */
internal class ReportMiddleware(
    private val reporter: UidEventReporter,
) : FlowCombiner<BouncerAction, BouncerState, BouncerAction> {

    override fun combine(actions: Flow<BouncerAction>, state: Flow<BouncerState>): Flow<BouncerAction> =
        actions.filterIsInstance<BouncerAction.ProcessEvent>().mapNotNull { process(it.event, state.first()) }

    private fun process(event: BouncerResult, state: BouncerState): BouncerAction? = when (event) {
        BouncerResult.Cancelled, BouncerResult.Dismissed, BouncerResult.Completed ->
            BouncerAction.OnResult(BouncerResult2.Cancelled)
        is BouncerResult.FinishWithOpenUrl -> BouncerAction.OnResult(BouncerResult2.OpenUrlResult(event.url, event.purpose))
        is BouncerResult.FinishWithResult -> {
            reporter.reportUidAdded(event.uid.value.toString())
            BouncerAction.VerifyResult(
                BouncerResult2.SuccessResult(
                    masterAccount = event.account,
                    clientToken = null,
                    loginAction = event.loginAction,
                    additionalActionResponse = event.additionalActionResponse?.let { AdditionalActionResponse(it) },
                    phoneNumber = event.phoneNumber,
                )
            )
        }
        is BouncerResult.StorePhoneNumber -> BouncerAction.StorePhoneNumber(event.number)
        is BouncerResult.ReportToHostErrors ->
            BouncerAction.OnResult(BouncerResult2.ExceptionResult(PassportHostProcessedException(event.errors)))
        is BouncerResult.Failed -> BouncerAction.Error(event.tag, "Failure", event.throwable)
        is BouncerResult.DeletedAccountAuth -> {
            reporter.reportUidRemoved(event.uid.value.toString())
            BouncerAction.DeletedAccountAuth(event.uid)
        }
        is BouncerResult.Relogin -> BouncerAction.Relogin(event.uid)
        is BouncerResult.SocialRequest -> state.loginProperties?.let { properties ->
            SocialConfiguration.fromProviderCode(event.socialConfigRaw)?.let {
                BouncerAction.Fallback(BouncerState2.Fallback(properties, canGoBack = false, externalAuthRequest = SocialAuthRequest(it)))
            }
        } ?: BouncerAction.Error("Social", "No login properties or unknown provider", null)
        is BouncerResult.SamlSsoRequest -> state.loginProperties?.let { properties ->
            BouncerAction.Fallback(
                BouncerState2.Fallback(properties, canGoBack = false, externalAuthRequest = SamlSsoAuthRequest(event.authUrl.urlString))
            )
        } ?: BouncerAction.Error("SamlSso", "No login properties", null)
    }
}
