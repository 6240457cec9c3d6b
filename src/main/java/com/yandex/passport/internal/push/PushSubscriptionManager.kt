/*
 * Wraps push subscription and token updates into registration actions and hands each one to the
 * dispatcher, together with a job strategy chosen from experiment flags and permissions.
 * subscribeIfEnabled and enqueueTokenUpdate do nothing unless push is enabled in the properties,
 * while subscribe always dispatches.
 */
package com.yandex.passport.internal.push

import android.content.Context
import com.yandex.passport.api.PushPlatform
import com.yandex.passport.common.permission.PermissionManager
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.flags.ExperimentFlagResolver
import com.yandex.passport.internal.properties.PassportProperties

internal class PushSubscriptionManager(
    private val context: Context,
    private val properties: PassportProperties,
    private val permissionManager: PermissionManager,
    private val flagRepository: ExperimentFlagResolver,
    private val subscriptionEnqueuePerformer: PushRegistrationDispatcher,
) {

    /**
     * Called again for every dispatch, so each request gets a strategy based on the flags and
     * permissions at that moment.
     */
    private fun createAvailabilityChecker(): PushJobStrategy = PushJobStrategy.select(flagRepository, permissionManager)


    /**
     * Passes a null uid on to the action unchanged and returns this manager so calls can be
     * chained.
     */
    fun subscribeIfEnabled(uid: Uid? = null) = apply {
        if (properties.isPushEnabled) {
            subscriptionEnqueuePerformer.dispatch(
                type = createAvailabilityChecker(),
                data = PushRegistrationAction.ServiceAction(context, uid)
            )
        }
    }

    /**
     * Unlike subscribeIfEnabled, this skips the isPushEnabled check.
     */
    fun subscribe(uid: Uid) {
        subscriptionEnqueuePerformer.dispatch(
            type = createAvailabilityChecker(),
            data = PushRegistrationAction.UidServiceAction(context, uid)
        )
    }

    /**
     * A null pushToken is passed on to the action unchanged.
     */
    fun enqueueTokenUpdate(pushPlatform: PushPlatform, pushToken: String?) = apply {
        if (properties.isPushEnabled) {
            subscriptionEnqueuePerformer.dispatch(
                type = createAvailabilityChecker(),
                data = PushRegistrationAction.PlatformServiceAction(context, pushPlatform, pushToken)
            )
        }
    }
}
