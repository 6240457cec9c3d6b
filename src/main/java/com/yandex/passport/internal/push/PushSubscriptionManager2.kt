package com.yandex.passport.internal.push

import com.yandex.passport.api.PushPlatform
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.dao.TokenDao
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.flags.ExperimentFlagResolver
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.provider.communication.IPCPropertiesHolder
import com.yandex.passport.internal.provider.communication.RequestExecutor
import com.yandex.passport.internal.report.reporters.PushReporter2
import com.yandex.passport.internal.util.HashEncoder

/**
 * Keeps the backend's push subscriptions in step with the stored accounts: each account that is
 * to get pushes is subscribed with the host application's push token on each platform the host
 * receives pushes through; an account that is gone, or whose pushes are turned off, is
 * unsubscribed.
 */
internal class PushSubscriptionManager2(
    private val properties: PassportProperties,
    private val pushSubscriber: PushSubscriber,
    private val accountsRetriever: AccountsRetriever,
    private val subscriptions: TokenDao,
    private val hashEncoder: HashEncoder,
    private val pushDelegate: PushDelegate,
    private val reporter: PushReporter2,
    private val databaseHelper: DatabaseHelper,
    private val flagRepository: ExperimentFlagResolver,
    private val pushTokenSource: RequestExecutor,
    private val disturbChecker: NotificationDisturbChecker,
    private val ipcProperties: IPCPropertiesHolder,
) : PushRegistrar {

    /** The account [uid] changed (was added, removed, got or dropped its tokens). */
    override suspend fun onPushMessage(uid: Uid) = syncPlatforms(uid, force = true)

    /** The accounts changed: [uid], or any when null. */
    override suspend fun onPushToken(uid: Uid?) = syncPlatforms(uid, force = false)

    /** The host has a new push token on [pushPlatform]: every account is subscribed with it. */
    override suspend fun onPushAction(pushPlatform: PushPlatform, str: String?) {
        reporter.reportPushPlatform(pushPlatform, str != null)
        if (str != null) sync(pushPlatform, str, uid = null, force = true)
    }

    /** The subscriptions are read once, so an unsubscribe on one platform still reaches the next. */
    private suspend fun syncPlatforms(uid: Uid?, force: Boolean) {
        val subscribedUids = pushSubscriber.subscribedUids()
        for (platform in ipcProperties.pushPlatforms.orEmpty()) {
            val token = pushTokenSource.execute(platform) as String? ?: continue
            sync(platform, token, uid, force, subscribedUids)
        }
    }

    private suspend fun sync(
        platform: PushPlatform, pushToken: String, uid: Uid?, force: Boolean,
        subscribedUids: List<Uid> = pushSubscriber.subscribedUids(),
    ) {
        val accounts = accountsRetriever.retrieve().getAllAccounts().filterNotNull()
        val pushesOnDevice = pushDelegate.areNotificationsEnabled()
        for (account in accounts) {
            if (uid != null && account.uid != uid) continue
            if (pushSubscriber.isSubscribed(account.uid)) {
                pushSubscriber.subscribe(account, platform, pushToken, force, pushesOnDevice)
            } else if (account.uid in subscribedUids) {
                pushSubscriber.unsubscribe(account.uid, platform)
            }
        }
        for (subscribed in subscribedUids) {
            if ((uid == null || uid == subscribed) && accounts.none { it.uid == subscribed }) {
                pushSubscriber.unsubscribe(subscribed, platform)
            }
        }
    }
}
