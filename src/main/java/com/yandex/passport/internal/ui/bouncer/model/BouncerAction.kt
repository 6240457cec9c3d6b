/*
 * Defines the closed set of actions that drive the bouncer flow, each one an immutable message
 * describing a step or the data it needs. Variants without data are singleton objects, compared by
 * identity. All other variants are data classes, which compare by their constructor values.
 * Several variants wrap a BouncerState2 or BouncerResult2 value, and AuthorizedAction groups the
 * variants that name an account uid together with a login action.
 */
package com.yandex.passport.internal.ui.bouncer.model

import android.content.Intent
import com.yandex.passport.api.LoginAction
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.badges.LocalizedBadge
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.sloth.data.SlothParams

/**
 * Because the interface is sealed, any exhaustive `when` over it needs no else branch, and adding
 * a variant makes each such `when` fail to compile until it handles the new case.
 */
internal sealed interface BouncerAction {

    object Reset : BouncerAction

    data class LoadAccounts(
        val loginProperties: LoginProperties
    ) : BouncerAction

    data class Route(
        val bouncerParameters: BouncerParameters
    ) : BouncerAction

    object Loading : BouncerAction

    /**
     * Built with only properties, this shows no accounts, has no selected or phone-binding
     * account, and keeps all three flags true.
     */
    data class ShowMansion(
        val properties: LoginProperties,
        val masterAccounts: List<MasterAccount> = emptyList(),
        val selectedAccount: MasterAccount? = null,
        val bindPhoneAccount: MasterAccount? = null,
        val isAccountChangeAllowed: Boolean = true,
        val isRelogin: Boolean = true,
        val canGoBack: Boolean = true,
    ) : BouncerAction

    /**
     * Consumers can read accountUid and loginAction through this interface without knowing which
     * variant they hold.
     */
    sealed interface AuthorizedAction : BouncerAction {
        val accountUid: Uid
        val loginAction: LoginAction

        data class Account(
            val masterAccount: MasterAccount,
            override val loginAction: LoginAction
        ): AuthorizedAction {
            /**
             * Properties declared in the body are set once at construction but are not part of
             * equals, hashCode, copy or toString, so two Account values compare equal by
             * masterAccount and loginAction alone.
             */
            override val accountUid: Uid = masterAccount.uid
            private val masterUid: Uid = masterAccount.optionalUid ?: masterAccount.uid
        }

        /**
         * Unlike Account, this variant takes both uids directly rather than deriving them from a
         * MasterAccount.
         */
        data class MemberAccount(
            override val accountUid: Uid,
            val masterUid: Uid,
            override val loginAction: LoginAction
        ): AuthorizedAction
    }

    /**
     * isCheckAgain defaults to false, so a plain construction marks a first check.
     */
    data class ChallengeRequired(
        val bouncerParameters: BouncerParameters,
        val uid: Uid,
        val theme: PassportTheme,
        val isCheckAgain: Boolean = false
    ) : BouncerAction

    data class ChallengeFinished(
        val bouncerParameters: BouncerParameters,
        val result: Boolean
    ) : BouncerAction

    object Idle : BouncerAction

    data class SortAccounts(
        val bouncerParameters: BouncerParameters
    ) : BouncerAction

    data class AccountSelected(
        val masterAccount: MasterAccount,
        val badges: List<LocalizedBadge>
    ) : BouncerAction

    data class DeleteAccount(
        val accountToDelete: MasterAccount
    ) : BouncerAction

    data class DeletedAccountAuth(
        val uid: Uid
    ) : BouncerAction

    data class ShowChallenge(
        val challenge: BouncerState2.Challenge
    ) : BouncerAction

    data class CheckConnection(
        val hideCLoseButton: Boolean
    ) : BouncerAction

    data class WaitConnection(
        val waitConnection: BouncerState2.WaitConnection
    ) : BouncerAction

    data class Error(
        val tag: String,
        val description: String,
        val th: Throwable? = null
    ) : BouncerAction

    data class Relogin(
        val uid: Uid,
        val canGoBack: Boolean = true
    ) : BouncerAction

    data class SelectAccountByUid(
        val uid: Uid,
        val loginProperties: LoginProperties
    ) : BouncerAction

    data class Fallback(val fallback: BouncerState2.Fallback) : BouncerAction

    data class OnResult(val bouncerResult: BouncerResult2) : BouncerAction

    data class SetCurrentAccount(
        val successResult: BouncerResult2.SuccessResult
    ) : BouncerAction

    data class VerifyResult(
        val bouncerResult: BouncerResult2.SuccessResult
    ) : BouncerAction

    /**
     * Though private, isRelogin is a constructor property, so it still affects equals, hashCode
     * and toString, and callers can set it through the constructor or copy.
     */
    data class FinishRegistration(
        val bouncerResult: BouncerResult2.SuccessResult,
        private val isRelogin: Boolean
    ) : BouncerAction

    /**
     * data may be null, so consumers must handle a result code that comes without an Intent.
     */
    data class ProcessFallbackResult(
        val code: Int,
        val data: Intent?
    ) : BouncerAction

    data class ProcessEvent(
        val event: BouncerResult
    ): BouncerAction

    data class StartSloth(
        val slothParams: SlothParams
    ): BouncerAction

    data class ShowRoundabout(
        val roundabout: BouncerState2.Roundabout
    ): BouncerAction

    data class ShowSloth(
        val sloth: BouncerState2.Sloth
    ): BouncerAction

    data class StorePhoneNumber(
        val number: String
    ) : BouncerAction
}
