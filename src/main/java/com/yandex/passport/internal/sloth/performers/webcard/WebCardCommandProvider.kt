/*
 * Routes JavaScript method calls from a web card to their handlers. The constructor receives one
 * performer per supported method, and createCommand returns the matching instance for a given
 * JsMethod.
 */
package com.yandex.passport.internal.sloth.performers.webcard

import com.yandex.passport.internal.sloth.performers.CredentialManagerPerformer
import com.yandex.passport.internal.sloth.performers.EulaCommandPerformer
import com.yandex.passport.internal.sloth.performers.PhoneRegionCommandPerformer
import com.yandex.passport.internal.sloth.performers.SavedExperimentsPerformer
import com.yandex.passport.internal.sloth.performers.WebAuthnAvailabilityPerformer
import com.yandex.passport.sloth.command.JsMethod
import com.yandex.passport.sloth.command.SlothCommandPerformer
import com.yandex.passport.sloth.dependencies.CommandFactory

internal class WebCardCommandProvider(
    private val beginChangePasswordFlow: WebCardCommandPerformer,
    private val setPopupSizeCommand: SetPopupSizePerformer,
    private val getPhoneRegionCode: PhoneRegionCommandPerformer,
    private val requestSavedExperiments: SavedExperimentsPerformer,
    private val getCustomEulaStrings: EulaCommandPerformer,
    private val requestLoginCredentials: CredentialManagerPerformer,
    private val webAuthNAvailabilityPerformer: WebAuthnAvailabilityPerformer
) : CommandFactory {
    /**
     * Returns the same injected performer object on every call rather than building a new one. Any
     * JsMethod not listed falls to else and yields null, so supporting a new method needs both a
     * constructor parameter and a branch here.
     */
    override fun createCommand(method: JsMethod): SlothCommandPerformer<*>? = when (method) {
        JsMethod.BeginChangePasswordFlow -> beginChangePasswordFlow
        JsMethod.SetPopupSize -> setPopupSizeCommand
        JsMethod.GetPhoneRegionCode -> getPhoneRegionCode
        JsMethod.RequestSavedExperiments -> requestSavedExperiments
        JsMethod.GetCustomEulaStrings -> getCustomEulaStrings
        JsMethod.RequestLoginCredentials -> requestLoginCredentials
        JsMethod.WebAuthNAvailability -> webAuthNAvailabilityPerformer
        else -> null
    }
}
