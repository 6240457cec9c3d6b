/*
 * Decides which logout options the bottom sheet offers for one account and turns the user's choice
 * into an action. initProperties stores the properties and starts processLogout, which loads all
 * accounts and finds the target account. When the flag is on, it also gathers member accounts
 * present on the device. It then either publishes a ShowButtons state or, if no option is allowed,
 * emits a client-token logout at once. handleWish reads the stored properties, so it must not run
 * before initProperties.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.core.accounts.MemberAccountRepository
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.entities.AccountInfo
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.flags.AnnouncingFlag
import com.yandex.passport.internal.flags.ExperimentFlagResolver
import com.yandex.passport.internal.properties.LogoutProperties
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.ui.challenge.logout.LogoutBehaviour
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds

internal class LogoutBottomSheetViewModel(
    private val accountsRetriever: AccountsRetriever,
    private val memberAccountRepository: MemberAccountRepository,
    private val passportProperties: PassportProperties,
    private val flagRepository: ExperimentFlagResolver,
) : ViewModel() {

    /**
     * Set only by initProperties; any handleWish that emits a logout or delete action before that
     * throws UninitializedPropertyAccessException inside its coroutine.
     */
    private lateinit var currentProperties: LogoutProperties

    /**
     * No replay: an action emitted while nothing collects is not kept for later collectors.
     */
    private val events = MutableSharedFlow<LogoutSheetAction>()

    /**
     * Replay of one lets a collector that subscribes after processLogout finishes still receive
     * the latest buttons state.
     */
    private val buttonsState = MutableSharedFlow<LogoutState>(replay = 1)

    fun getEvents(): SharedFlow<LogoutSheetAction> = events
    fun getButtonsState(): SharedFlow<LogoutState> = buttonsState


    fun initProperties(properties: LogoutProperties) {
        currentProperties = properties
        viewModelScope.launch {
            // The work runs in viewModelScope, so clearing the view model during this delay or the
            // retrieval cancels it without emitting anything.
            delay(20.milliseconds)
            processLogout(properties)
        }
    }

    fun handleWish(wish: Availability) {
        when (wish) {
            // Collapsing and cancelling both lead back to the Initial action; neither touches
            // currentProperties.
            Availability.COLLAPSE,
            Availability.CANCEL -> viewModelScope.launch { events.emit(LogoutSheetAction.Initial) }
            // Logging out of this app drops only the client token, while LOGOUT_ALL_APPS below
            // drops the X token.
            Availability.LOGOUT_THIS_APP -> viewModelScope.launch { events.emit(LogoutSheetAction.LogoutAction(currentProperties, LogoutBehaviour.DROP_CLIENT_TOKEN)) }
            Availability.LOGOUT_ALL_APPS -> viewModelScope.launch { events.emit(LogoutSheetAction.LogoutAction(currentProperties, LogoutBehaviour.DROP_X_TOKEN)) }
            Availability.DELETE_ACCOUNT -> viewModelScope.launch { events.emit(LogoutSheetAction.DeleteAction(currentProperties)) }
        }
    }

    /**
     * Returns false for lite or social accounts and for TEAM or TESTING environments; for example,
     * a social account gets showDelete false.
     */
    private fun isLogoutAllowed(masterAccount: MasterAccount) =
        !(masterAccount.isLite || masterAccount.isSocial ||
                masterAccount.uid.environment == Environment.TEAM ||
                masterAccount.uid.environment == Environment.TESTING)

    sealed interface LogoutState {
        data class ShowButtons(
            val uid: Uid,
            val muid: Uid?,
            val showYandex: Boolean,
            val showDelete: Boolean,
            val showLogoutOnDevice: Boolean,
            val masterMembers: List<AccountInfo>,
        ) : LogoutState
    }

    private suspend fun processLogout(
        properties: LogoutProperties,
    ) {
        try {
            val allAccounts = accountsRetriever.retrieve()
            // A uid with no matching account throws here; the catch below turns it into an
            // ExceptionAction, so no buttons state is emitted.
            val contextUidInfo = allAccounts.findAccountByUid(properties.uid) ?: throw AccountNotFoundException(properties.uid)
            val accountUids = allAccounts.masterAccounts.map { it.uid }
            // Members are looked up only when the flag is on and the account has an optionalUid;
            // otherwise masterMembers ends up empty.
            val extraMembers = if (flagRepository.getValue(AnnouncingFlag.MASTER_ACCOUNTS_LIST))
                contextUidInfo.optionalUid
            else null
            // Only members whose accounts are present on this device are offered
            val masterMembers = extraMembers?.let { muid ->
                memberAccountRepository.getMemberAccounts(muid, allAccounts).filter { it.uid in accountUids }
            }.orEmpty()
            val determineDeviceRuleLogout = properties.canLogoutOnDevice
            val determineDeleteAccountRuleLogout = isLogoutAllowed(contextUidInfo)
            // Example: canLogoutOnDevice false and a lite account make both rules false, so the
            // sheet shows nothing and logout proceeds straight to the client-token drop.
            if (determineDeviceRuleLogout || determineDeleteAccountRuleLogout) {

                // showYandex depends only on the passport properties, not on the two rules above.
                buttonsState.emit(
                    LogoutState.ShowButtons(
                        uid = properties.uid,
                        muid = contextUidInfo.optionalUid,
                        showYandex = !passportProperties.isLogoutOnDeviceDisabled(),
                        showDelete = determineDeleteAccountRuleLogout,
                        showLogoutOnDevice = determineDeviceRuleLogout,
                        masterMembers = masterMembers,
                    )
                )
            } else {
                events.emit(LogoutSheetAction.LogoutAction(properties, LogoutBehaviour.DROP_CLIENT_TOKEN))
            }
        } catch (exception: Exception) {
            // Any failure, from retrieval, the member lookup or the missing-account check, is
            // reported through events rather than rethrown.
            events.emit(LogoutSheetAction.ExceptionAction(exception))
        }
    }

    companion object {

        /**
         * The factory takes no arguments and pulls every dependency from the process-wide
         * component; the account to act on arrives later through initProperties.
         */
        val factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                val component = PassportDi.getPassportProcessGlobalComponent()
                LogoutBottomSheetViewModel(
                    accountsRetriever = component.accountsRetriever,
                    memberAccountRepository = component.memberAccountRepository,
                    passportProperties = component.properties,
                    flagRepository = component.flagRepository
                )
            }
        }
    }


}
