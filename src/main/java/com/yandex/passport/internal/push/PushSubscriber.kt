/*
 * Two stores decide push state. One is a per-uid preference flag saying whether the account wants
 * pushes at all. The other is a TokenDao row (uid, token hash) for each subscription the backend
 * accepted. subscribe sends the request and reports it, and only on success writes the row and the
 * time. unsubscribe deletes the row only on success. PushSubscriptionManager2 decides which of
 * them to call for each account.
 */
package com.yandex.passport.internal.push

import com.yandex.passport.api.PushPlatform
import com.yandex.passport.data.models.StatusResult
import com.yandex.passport.data.network.PushSubscribeRequest
import com.yandex.passport.data.network.UnsubscribePushRequest
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.dao.TokenDao
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.flags.ExperimentFlagResolver
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.report.reporters.PushReporter2
import com.yandex.passport.internal.storage.PreferenceStorage
import com.yandex.passport.internal.util.HashEncoder

/**
 * Subscribes accounts to pushes at the backend and unsubscribes them; keeps which account is to be
 * subscribed at all, and with which token (its hash) each subscription was made.
 */
internal class PushSubscriber(
    private val subscribeRequest: PushSubscribeRequest,
    private val unsubscribeRequest: UnsubscribePushRequest,
    private val subscriptions: TokenDao,
    private val timeDispatcher: PushSubscriptionTimeDispatcher,
    private val hashEncoder: HashEncoder,
    private val preferenceStorage: PreferenceStorage,
    private val flagRepository: ExperimentFlagResolver,
    private val reporter: PushReporter2,
    private val environmentDataMapper: EnvironmentDataMapper,
) {

    /**
     * Reads the opt-out flag, not whether a subscription row exists; subscribedUids gives the
     * rows.
     */
    fun isSubscribed(uid: Uid): Boolean = !preferenceStorage.forUid(uid).isPushSubscriptionDisabled

    fun setSubscribed(uid: Uid, subscribed: Boolean) = updateSubscription(uid, disabled = !subscribed)

    fun updateSubscription(uid: Uid, disabled: Boolean) {
        // Only the flag is written and no request is sent; the next sync subscribes or
        // unsubscribes accordingly.
        preferenceStorage.forUid(uid).isPushSubscriptionDisabled = disabled
    }

    fun subscribedUids(): List<Uid> = subscriptions.getSubscriptions().map { it.uid }

    /**
     * Subscribes [account] with [pushToken]. Unless [force], an account already subscribed with
     * this token is sent again only when the time dispatcher says so; then null.
     */
    suspend fun subscribe(
        account: MasterAccount,
        pushPlatform: PushPlatform,
        pushToken: String,
        force: Boolean,
        pushesOnDevice: Boolean,
    ): Result<StatusResult>? {
        val uid = account.uid
        // Only the hash is compared and stored in PushSubscription, never the raw token.
        val tokenHash = hashEncoder.encode(pushToken)
        val subscribed = subscriptions.getSubscriptions().any { it.uid == uid && it.tokenHash == tokenHash }
        // Say the account was subscribed with the same token hash three hours ago in this process.
        // isDue is false, so null returns with no request. force, or a changed token, skips this
        // check.
        if (!force && subscribed && !timeDispatcher.isDue(uid)) return null
        val params = PushSubscribeRequest.Params(
            environmentDataMapper.map(uid.environment), account.masterToken, pushPlatform.name, pushToken
        )
        val result = subscribeRequest.execute(params)
        // Every attempt is reported, successful or not.
        reporter.reportPushDisplayed(uid, pushPlatform, result, force, pushesOnDevice, true)
        // A failure writes no row and no time, so the next call is not skipped and retries.
        result.onSuccess {
            subscriptions.saveSubscription(PushSubscription(uid, tokenHash))
            timeDispatcher.onSubscribed(uid)
        }
        return result
    }

    suspend fun unsubscribe(uid: Uid, pushPlatform: PushPlatform): Result<StatusResult> {
        // The unsubscribe is keyed by the uid's number and sends no push token.
        val params = UnsubscribePushRequest.Params(
            environmentDataMapper.map(uid.environment), uid.value.toString(), pushPlatform.name, null
        )
        val result = unsubscribeRequest.execute(params)
        reporter.reportPushPlatformResult(uid, pushPlatform, result)
        // A failed unsubscribe keeps the row, so the uid stays in subscribedUids and is tried
        // again on the next sync.
        result.onSuccess { subscriptions.deleteSubscription(uid) }
        return result
    }
}
