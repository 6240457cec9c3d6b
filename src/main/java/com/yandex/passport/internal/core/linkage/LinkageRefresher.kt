/*
 * Refreshes the target account's linkage by asking the server about each merge candidate found in
 * an account snapshot. Each answer is mapped to a Linkage and folded into the target's own Linkage
 * object, which is changed in place and passed to LinkageUpdater to be saved. A completed answer
 * is saved at once and ends the method. Otherwise every pair is checked and the result is saved
 * once at the end.
 */
package com.yandex.passport.internal.core.linkage

import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.Logger
import com.yandex.passport.common.util.runBlockingResult
import com.yandex.passport.data.network.CheckLinkageRequest
import com.yandex.passport.internal.AccountList
import com.yandex.passport.internal.Linkage
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.credentials.MasterCredentialsProvider
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.network.response.ConsentStatus

internal class LinkageRefresher(
    private val linkageUpdater: LinkageUpdater,
    private val checkLinkageRequest: CheckLinkageRequest,
    private val masterCredentialsProvider: MasterCredentialsProvider,
    private val environmentDataMapper: EnvironmentDataMapper
) {
    fun refreshLinkage(accountsSnapshot: AccountList, targetModernAccount: ModernAccount) {
        if (Logger.isEnabled) {
            Logger.log(LogLevel.DEBUG, null, "refreshLinkage: $targetModernAccount")
        }
        // An already completed linkage is neither queried nor rewritten.
        if (targetModernAccount.linkage.isCompleted) return
        val possibleLinkagePairs = accountsSnapshot.findMergeCandidates(targetModernAccount)
        // Nothing is saved when there are no candidates, or when the first pair has the target
        // itself as its primary.
        if (possibleLinkagePairs.isEmpty() || possibleLinkagePairs[0].primary == targetModernAccount) return
        if (Logger.isEnabled) {
            Logger.log(
                LogLevel.DEBUG,
                null,
                "refreshLinkage: target = $targetModernAccount, possibleLinkagePairs = $possibleLinkagePairs"
            )
        }
        // The loop below changes this object, and this same object is the one that gets saved.
        val linkage = targetModernAccount.linkage
        for (possibleLinkagePair in possibleLinkagePairs) {
            val pseudoYandexUid = possibleLinkagePair.secondary.commonUid.value
            val result = runBlockingResult {
                checkLinkageRequest.execute(
                    CheckLinkageRequest.CheckLinkageParams(
                        targetUid = targetModernAccount.commonUid.value,
                        pseudoAccountUid = pseudoYandexUid,
                        clientId = masterCredentialsProvider.getMasterCredentials(targetModernAccount.uid.environment).clientId,
                        clientEnvironmentData = environmentDataMapper.map(targetModernAccount.uid.environment),
                        clientPackageName = targetModernAccount.authorizedClient
                    )
                )
            }.mapCatching { checkResult ->
                val consent = when {
                    // isLinked is checked before isAllowed, so a result that is both is mapped to
                    // LINKED.
                    checkResult.isLinked -> ConsentStatus.LINKED
                    checkResult.isAllowed -> ConsentStatus.ALLOWED
                    else -> ConsentStatus.DENIED
                }
                Linkage.create(consent, checkResult.uids.toMutableList())
            }
            result.onSuccess {
                if (Logger.isEnabled) {
                    Logger.log(LogLevel.DEBUG, null, "refreshLinkage: linkage = $it")
                }
                when {
                    // Only the first true branch applies. A result that matches none of them
                    // leaves the linkage unchanged for this pair.
                    it.isCompleted -> {
                        linkage.markCompleted()
                        linkageUpdater.updateLinkage(targetModernAccount, linkage)
                        // onSuccess is inline, so this return leaves refreshLinkage itself. It
                        // skips the remaining pairs and the save at the end of the method.
                        return
                    }
                    it.isAllowed -> {
                        linkage.updateUids(it.uids)
                        linkage.addCandidate(possibleLinkagePair.secondary.uid)
                    }
                    it.isLinked -> linkage.addLinked(possibleLinkagePair.secondary.uid)
                }
            }
            // A failed request or a failed mapping is only logged, and the loop goes on to the
            // next pair.
            result.onFailure {
                if (Logger.isEnabled) {
                    Logger.log(LogLevel.ERROR, null, "refreshLinkage: fail", it)
                }
            }
        }
        // This line is reached only when no result was completed, including when every request
        // failed.
        linkageUpdater.updateLinkage(targetModernAccount, linkage)
    }
}
