/*
 * Acts as the CommandFactory for sloth commands: it maps each JsMethod the web page may call to
 * the performer that runs it. All thirteen performers come in through the constructor, and
 * createCommand only picks one of them. Every call for a given method therefore returns the same
 * instance, and no new performer is built. Methods without a mapping get null.
 */
package com.yandex.passport.internal.sloth.performers

import com.yandex.passport.sloth.command.JsMethod
import com.yandex.passport.sloth.command.SlothCommandPerformer
import com.yandex.passport.sloth.dependencies.CommandFactory

internal class SlothPerformerProvider(
    private val getCustomEulaStrings: EulaCommandPerformer,
    private val getOtp: LimitedPerformer,
    private val getPhoneRegionCode: PhoneRegionCommandPerformer,
    private val getSms: SmsRetrieverPerformer,
    private val getSmsDebug: AppSignatureCommandPerformer,
    private val getXTokenClientId: GetXTokenClientIdPerformer,
    private val requestLoginCredentials: CredentialManagerPerformer,
    private val requestMagicLinkParams: RequestMagicLinkParamsPerformer,
    private val requestSavedExperiments: SavedExperimentsPerformer,
    private val saveLoginCredentials: SaveCredentialsPerformer,
    private val webAuthNAuthPerformer: WebAuthnPerformer,
    private val webAuthNRegisterPerformer: WebAuthnCommandPerformer,
    private val webAuthNAvailabilityPerformer: WebAuthnAvailabilityPerformer,
) : CommandFactory {

    /**
     * The result is untyped because each performer takes its own data type, from Unit to
     * GetXTokenClientIdData.
     */
    override fun createCommand(method: JsMethod): SlothCommandPerformer<*>? {
        return when (method) {
            JsMethod.GetCustomEulaStrings -> getCustomEulaStrings
            JsMethod.GetOtp -> getOtp
            JsMethod.GetPhoneRegionCode -> getPhoneRegionCode
            JsMethod.GetSms -> getSms
            // The debug-only verification hash request is served by the app-signature performer,
            // not by the SMS retriever.
            JsMethod.DebugOnlyGetVerificationHashForSms -> getSmsDebug
            JsMethod.GetXTokenClientId -> getXTokenClientId
            JsMethod.RequestLoginCredentials -> requestLoginCredentials
            JsMethod.RequestMagicLinkParams -> requestMagicLinkParams
            JsMethod.RequestSavedExperiments -> requestSavedExperiments
            JsMethod.SaveLoginCredentials -> saveLoginCredentials
            JsMethod.WebAuthNAuth -> webAuthNAuthPerformer
            JsMethod.WebAuthNRegister -> webAuthNRegisterPerformer
            JsMethod.WebAuthNAvailability -> webAuthNAvailabilityPerformer
            else -> null
        }
    }
}
