/*
 * Maps each ShowMansion action to the next bouncer step: either a Fallback action holding a legacy
 * form state, or a StartSloth action whose variant is chosen from the action's login properties.
 * Other action types are filtered out of this transformer's output. The form path is taken when
 * shouldUseForm finds a uid, a social configuration, a phonish filter, or a social or mailish
 * selected account. Otherwise createDataParams picks the first matching variant in a fixed
 * priority order, and the phone-confirm variant also reports its uid as a side effect.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.api.AccountType
import com.yandex.passport.common.mvi.FlowTransformer
import com.yandex.passport.internal.flags.ExperimentFlagResolver as FlagRepository
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.report.reporters.UidEventReporter
import com.yandex.passport.internal.sloth.toCommonEnvironment
import com.yandex.passport.internal.sloth.toCommonProperties
import com.yandex.passport.internal.sloth.toSlothProperties
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import com.yandex.passport.internal.ui.bouncer.model.BouncerState2
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.data.SlothVariant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

internal class ShowBouncerMiddleware(
    private val properties: PassportProperties,
    private val flagsRepository: FlagRepository,
    private val reporter: UidEventReporter,
) : FlowTransformer<BouncerAction, BouncerAction> {

    override fun transformFlow(actions: Flow<BouncerAction>): Flow<BouncerAction> {
        return actions
            .filterIsInstance<BouncerAction.ShowMansion>()
            .map { createState(it) }
    }

    private fun createState(action: BouncerAction.ShowMansion): BouncerAction =
        if (action.shouldUseForm()) {
            createFormState(action)
        } else {
            createSlothState(action)
        }

    /**
     * Copies the action's fields into the fallback state one to one and derives nothing.
     */
    private fun createFormState(action: BouncerAction.ShowMansion): BouncerAction =
        BouncerAction.Fallback(
            BouncerState2.Fallback(
                properties = action.properties,
                canGoBack = action.canGoBack,
                masterAccounts = action.masterAccounts,
                selectedAccount = action.selectedAccount,
                isAccountChangeAllowed = action.isAccountChangeAllowed,
                isRelogin = action.isRelogin,
            )

        )

    /**
     * Environment and web properties come from the action's login properties, and registration is
     * never marked as disabled on this path.
     */
    private fun createSlothState(action: BouncerAction.ShowMansion): BouncerAction =
        BouncerAction.StartSloth(
            slothParams = SlothParams(
                variant = action.createDataParams(),
                environment = action.properties.filter.environment.toCommonEnvironment(),
                properties = toCommonProperties(action.properties.webAmProperties, isRegistrationDisabled = false),
            )
        )

    private fun BouncerAction.ShowMansion.createDataParams(): SlothVariant = with(properties) {
        // Branches are tested in order, so when both bindPhoneProperties and turboInfo are set,
        // only the phone-confirm variant is built.
        when {
            bindPhoneProperties != null -> {
                val uidInfo = bindPhoneProperties!!
                // With no bind-phone account, the location id falls back to 0.
                val accountId = bindPhoneAccount?.locationId ?: 0L
                SlothVariant.PhoneConfirm(
                    uid = uidInfo.uid,
                    locationId = accountId,
                    phoneNumber = uidInfo.phoneNumber,
                    editable = uidInfo.isPhoneEditable,
                    properties = toSlothProperties(this@ShowBouncerMiddleware.properties, this),
                ).also {
                    // The report is sent each time a ShowMansion action reaches this branch, with
                    // the uid's numeric value converted to a string.
                    reporter.reportUidAdded(uidInfo.uid.value.toString())
                }
            }
            turboInfo != null -> {
                val turboInfo = turboInfo!!
                SlothVariant.Turbo(
                    phoneNumber = turboInfo.phoneNumber,
                    email = turboInfo.email,
                    firstName = turboInfo.firstName,
                    lastName = turboInfo.lastName,
                    properties = toSlothProperties(this@ShowBouncerMiddleware.properties, this),
                )
            }
            isRegistration -> {
                SlothVariant.Registration(
                    properties = toSlothProperties(this@ShowBouncerMiddleware.properties, this),
                    canGoBack = masterAccounts.isNotEmpty(),
                )
            }
            reloginUid != null -> {
                // The selected account's login takes precedence, and the login hint is used only
                // when no account is selected.
                val login = selectedAccount?.login ?: loginHint
                SlothVariant.Relogin(
                    login = login,
                    uid = reloginUid!!,
                    editable = isAccountChangeAllowed,
                    properties = toSlothProperties(this@ShowBouncerMiddleware.properties, this),
                )
            }
            isPhonish -> {
                SlothVariant.Phonish(
                    properties = toSlothProperties(this@ShowBouncerMiddleware.properties, this),
                )
            }
            else -> {
                // Reached when no bind-phone, turbo, registration, relogin or phonish condition
                // holds. It uses the same going-back rule as registration.
                SlothVariant.Login(
                    loginHint = loginHint,
                    properties = toSlothProperties(this@ShowBouncerMiddleware.properties, this),
                    canGoBack = masterAccounts.isNotEmpty(),
                )
            }
        }
    }

    // The legacy form is used unless none of these conditions hold.
    private fun BouncerAction.ShowMansion.shouldUseForm(): Boolean =
        properties.uid != null ||
                properties.socialConfiguration != null ||
                properties.filter.hasAccountType(AccountType.PHONISH) ||
                selectedAccount?.accountType == AccountType.SOCIAL ||
                selectedAccount?.accountType == AccountType.MAILISH
}
