package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.api.AccountType
import com.yandex.passport.common.mvi.FlowTransformer
import com.yandex.passport.internal.flags.FlagRepository
import com.yandex.passport.internal.flags.PassportFlags
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.report.reporters.UidEventReporter
import com.yandex.passport.internal.sloth.toCommonEnvironment
import com.yandex.passport.internal.sloth.toCommonProperties
import com.yandex.passport.internal.sloth.toSlothProperties
import com.yandex.passport.internal.socialConfigurationFor
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import com.yandex.passport.internal.ui.bouncer.model.BouncerState
import com.yandex.passport.internal.ui.domik.DomikSocialConfig
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.data.SlothVariant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

/**
 * Turns each ShowMansion action into exactly one follow-up action: the legacy form (Fallback) or
 * the web flow (StartSloth).
 */
internal class ShowBouncerMiddleware(
    private val properties: PassportProperties,
    private val flagsRepository: FlagRepository,
    private val reporter: UidEventReporter,
) : FlowTransformer<BouncerAction, BouncerAction> {

    override fun transformFlow(actions: Flow<BouncerAction>): Flow<BouncerAction> {
        // Every action type other than ShowMansion is dropped here, so this transformer emits
        // nothing for them.
        return actions
            .filterIsInstance<BouncerAction.ShowMansion>()
            .map { createState(it) }
    }

    /**
     * The form check runs first; if it holds, no SlothParams are built and the flags repository is
     * not read.
     */
    private fun createState(action: BouncerAction.ShowMansion): BouncerAction =
        if (action.shouldUseForm()) {
            createFormState(action)
        } else {
            createSlothState(action)
        }

    private fun createFormState(action: BouncerAction.ShowMansion): BouncerAction =
        BouncerAction.Fallback(
            BouncerState.Fallback(
                passportProperties = action.passportProperties,
                isCanGoBack = action.isCanGoBack,
                masterAccounts = action.masterAccounts,
                selectedAccount = action.selectedAccount,
                accountChangeAllowed = action.accountChangeAllowed,
                isRelogin = action.isRelogin,
                domikSocialConfig = action.passportProperties.socialConfiguration?.let {
                    // When the properties carry no social configuration, domikSocialConfig stays
                    // null.
                    DomikSocialConfig.Wrapper(socialConfigurationFor(it))
                },
            )

        )

    private fun createSlothState(action: BouncerAction.ShowMansion): BouncerAction =
        BouncerAction.StartSloth(
            params = SlothParams(
                variant = action.createDataParams(),
                environment = action.passportProperties.filter.environment.toCommonEnvironment(),
                properties = action.passportProperties.commonProperties.toCommonProperties(
                    withSloth = flagsRepository.get(PassportFlags.withSloth),
                )
            )
        )

    private fun BouncerAction.ShowMansion.createDataParams(): SlothVariant = with(passportProperties) {
        // Branches are checked in order and the first match wins. Phone binding beats turbo, turbo
        // beats registration, and so on down to plain login.
        when {
            bindPhoneProperties != null -> {
                val uidInfo = bindPhoneProperties!!
                // Without a bound account the id is sent as 0.
                val accountId = bindPhoneAccount?.id ?: 0L
                SlothVariant.PhoneConfirm(
                    uid = uidInfo.uid,
                    accountId = accountId,
                    phoneNumber = uidInfo.phoneNumber,
                    bannedNumber = uidInfo.isEditable,
                    properties = toSlothProperties(properties, passportProperties),
                ).also {
                    // Only this branch reports a uid, and only after the variant has been built.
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
                    properties = toSlothProperties(properties, passportProperties),
                )
            }
            isRegistration -> {
                SlothVariant.Registration(
                    properties = toSlothProperties(properties, passportProperties),
                    isAccountChangeAllowed = masterAccounts.isNotEmpty(),
                )
            }
            reloginUid != null -> {
                // The selected account's login takes precedence. loginHint is used when no account
                // is selected or its login is null.
                val login = selectedAccount?.login ?: loginHint
                SlothVariant.Relogin(
                    login = login,
                    uid = reloginUid!!,
                    isAccountChangeAllowed = accountChangeAllowed,
                    properties = toSlothProperties(properties, passportProperties),
                )
            }
            loginInfo.isPhonish -> {
                SlothVariant.Phonish(
                    properties = toSlothProperties(properties, passportProperties),
                )
            }
            else -> {
                SlothVariant.Login(
                    login = loginHint,
                    properties = toSlothProperties(properties, passportProperties),
                    isAccountChangeAllowed = masterAccounts.isNotEmpty(),
                )
            }
        }
    }

    // The legacy form is used unless none of these conditions hold.
    private fun BouncerAction.ShowMansion.shouldUseForm(): Boolean =
        passportProperties.uidHolder.uid != null ||
                passportProperties.socialConfiguration != null ||
                passportProperties.filter.hasAccountType(AccountType.PHONISH) ||
                selectedAccount?.accountType == AccountType.SOCIAL ||
                selectedAccount?.accountType == AccountType.MAILISH
}
