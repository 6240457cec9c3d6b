/*
 * Defines, as a sealed interface, the closed set of actions the bouncer model accepts; actions
 * with no payload are singleton objects, and the rest are data classes carrying the account, uid,
 * login properties or activity result they act on, so a `when` over them can be exhaustive.
 */
package com.yandex.passport.internal.ui.bouncer.model

import android.content.Intent
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.badges.LocalizedBadge
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.properties.LoginProperties

sealed interface BouncerAction2 {
    data class ActivityOpen(
        val loginProperties: LoginProperties,
    ) : BouncerAction2

    object Back : BouncerAction2

    object Retry : BouncerAction2

    object Dismiss : BouncerAction2

    data class DeleteAccount(
        val accountToDelete: MasterAccount,
    ) : BouncerAction2

    data class OnChallengeResult(
        val uid: Uid,
        val result: Boolean,
        val theme: PassportTheme,
    ) : BouncerAction2

    /**
     * Keeps the raw activity result code together with its Intent, which may be null when no data
     * came back.
     */
    data class OnFallbackResult(
        val code: Int,
        val data: Intent?,
    ) : BouncerAction2

    object AddAccount : BouncerAction2

    /**
     * Badges default to an empty list, so an account can be selected without any badges.
     */
    data class SelectAccount(
        val selectedAccount: MasterAccount,
        val badges: List<LocalizedBadge> = emptyList(),
    ) : BouncerAction2

    data class SelectMemberAccount(
        val accountUid: Uid,
        val masterUid: Uid,
    ) : BouncerAction2

    data class SelectAccountByUid(
        val accountUid: Uid,
        val loginProperties: LoginProperties,
    ) : BouncerAction2
}
