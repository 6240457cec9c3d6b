/*
 * Models three kinds of push registration request as a sealed hierarchy. Each kind can produce
 * both a service Intent and a PushSubscriptionUpdater parameter object. A caller builds one
 * subclass, and PushRegistrationDispatcher uses only one of the two forms, chosen by strategy.
 * Each subclass must keep its intent and its params describing the same request.
 */
package com.yandex.passport.internal.push

import android.content.Context
import android.content.Intent
import com.yandex.passport.api.PushPlatform
import com.yandex.passport.internal.entities.Uid

internal sealed class PushRegistrationAction {
    abstract fun createIntent(): Intent
    abstract fun createParams(): PushSubscriptionUpdater.PushAction

    /**
     * The uid may be null here, unlike in UidServiceAction, and that null is passed unchanged to
     * both the intent and UidAction.
     */
    class ServiceAction(private val context: Context, private val uid: Uid?) : PushRegistrationAction() {
        override fun createIntent(): Intent = PassportPushRegistrationService.createIntent(context, uid)
        override fun createParams(): PushSubscriptionUpdater.PushAction = PushSubscriptionUpdater.PushAction.UidAction(uid)
    }

    class UidServiceAction(private val context: Context, private val uid: Uid) : PushRegistrationAction() {
        override fun createIntent(): Intent = PassportPushRegistrationService.createUidIntent(context, uid)
        override fun createParams(): PushSubscriptionUpdater.PushAction = PushSubscriptionUpdater.PushAction.UidQueryAction(uid)
    }

    class PlatformServiceAction(
        private val context: Context,
        private val pushPlatform: PushPlatform,
        private val pushToken: String?
    ) : PushRegistrationAction() {
        /**
         * A null pushToken is forwarded as is to both the intent and PushPlatformAction.
         */
        override fun createIntent(): Intent = PassportPushRegistrationService.createPlatformIntent(context, pushPlatform, pushToken)
        override fun createParams(): PushSubscriptionUpdater.PushAction =
            PushSubscriptionUpdater.PushAction.PushPlatformAction(pushPlatform, pushToken)
    }
}
