/*
 * Saves a Linkage for an account by serializing it and writing the resulting string into the
 * account's stash, under the PASSPORT_LINKAGE cell, through AccountsUpdater.
 */
package com.yandex.passport.internal.core.linkage

import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.Logger
import com.yandex.passport.internal.Linkage
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.core.accounts.AccountsUpdater
import com.yandex.passport.internal.stash.StashCell

internal class LinkageUpdater(private val accountsUpdater: AccountsUpdater) {
    fun updateLinkage(modernAccount: ModernAccount, linkage: Linkage) {
        if (Logger.isEnabled) {
            Logger.log(LogLevel.DEBUG, null, "updateLinkage: linkage=$linkage modernAccount=$modernAccount")
        }
        // Serialization happens before the write, so the logged string is exactly the value that
        // is stored.
        val serializedLinkage = linkage.serialize()
        if (Logger.isEnabled) {
            Logger.log(LogLevel.DEBUG, null, "updateLinkage: serializedLinkage=$serializedLinkage")
        }
        // The single cell and value pair is wrapped in an array and spread into the variable
        // argument list of updateStash.
        accountsUpdater.updateStash(
            modernAccount,
            *arrayOf(StashCell.PASSPORT_LINKAGE to serializedLinkage)
        )
        if (Logger.isEnabled) {
            Logger.log(LogLevel.DEBUG, null, "updateLinkage: refreshed")
        }
    }
}
