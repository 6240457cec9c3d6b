/*
 * Keeps the backend push subscription in step with the signed-in profile, its notification
 * settings and the device token. start launches one coroutine that combines three flows: the
 * profile paired with its settings, the chosen token with its platform, and connected network
 * states. Each distinct triple is handled in order. A previous profile is unregistered on sign-out
 * or switch, then the current profile is subscribed or unsubscribed and its settings are marked
 * synced. currentProfile is the only state carried between triples, and each call to start
 * launches another collector that shares it.
 */
package push2

import api.query.AccountEnv
import app.calendar4.NetworkType
import app.notifications.settings.NotificationSettingsRepository
import app.session.SessionSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import logging.LogDispatcher

internal class PushTokenManager(
    private val pushTokens: Flow<String?>,
    private val hmsToken: Flow<String?>,
    private val pushSubscriptionRepository: PushSubscriptionManager,
    private val notificationSettingsDataSource: NotificationSettingsRepository,
    private val sdkProfile: SessionSource,
    private val networkState: StateFlow<NetworkType>,
    private val scope: CoroutineScope,
    private val platform: String,
) {
    /**
     * Last profile handled, seeded from the session's current value, so a profile present before
     * start can still be unregistered if the collector first sees a sign-out.
     */
    @Volatile
    private var currentProfile = sdkProfile.userStateOf.value

    /**
     * Failures are logged and returned as a Result that both callers ignore, so a failed
     * unregister never blocks the steps after it.
     */
    private suspend fun unregisterToken(token: String, env: AccountEnv, platform: String): Result<Unit> =
        runCatching { pushSubscriptionRepository.unsubscribe(token, env, platform) }
            .onFailure { t -> LogDispatcher.error("Failed to unregister push token", t) }

    fun start() {
        scope.launch {
            // transformLatest cancels the old profile's settings observation when the profile
            // changes. A signed-out state emits null to null so the combine below still reacts to
            // it.
            val profileAndSettingsFlow = sdkProfile.userStateOf.transformLatest { profile ->
                if (profile != null) {
                    emitAll(notificationSettingsDataSource.observeSettings(profile.passport.uid)
                        .map { profile to it })
                } else {
                    emit(null to null)
                }
            }
            // The regular push token wins over the HMS token
            val tokenWithPlatformFlow = combine(pushTokens, hmsToken) { pushToken, hmsToken ->
                when {
                    pushToken != null -> TokenWithPlatform(pushToken, platform)
                    hmsToken != null -> TokenWithPlatform(hmsToken, "hms")
                    else -> null
                }
            }.filterNotNull()
            // Only connected states pass. A later disconnection does not stop work; combine keeps
            // using the last connected value.
            val networkConnectedFlow = networkState.filter { it.isConnected }
            // combine emits only after all three flows have emitted once, so nothing runs until a
            // token exists and the network has connected. conflate drops stale triples while a
            // network call runs, and distinctUntilChanged skips identical ones.
            combine(profileAndSettingsFlow, tokenWithPlatformFlow, networkConnectedFlow) { profileAndSettings, tokenWithPlatform, _ ->
                Triple(profileAndSettings.first, profileAndSettings.second, tokenWithPlatform)
            }
                .conflate()
                .distinctUntilChanged()
                .collect { (profile, userSettings, tokenWithPlatform) ->
                    try {
                        val prevProfile = currentProfile
                        // Sign-out unregisters the last profile once, then clears it so later
                        // null-profile triples do nothing.
                        if (profile == null) {
                            if (prevProfile != null) {
                                unregisterToken(prevProfile.token, prevProfile.passport.env, tokenWithPlatform.platform)
                                currentProfile = null
                            }
                            return@collect
                        }

                        // A profile switch unregisters the old profile even before the new
                        // profile's settings have loaded.
                        if (prevProfile != null && prevProfile != profile) {
                            unregisterToken(prevProfile.token, prevProfile.passport.env, tokenWithPlatform.platform)
                        }
                        // currentProfile is not updated here, so the next triple still compares
                        // against the old profile.
                        if (userSettings == null) {
                            return@collect
                        }
                        currentProfile = profile

                        if (userSettings.isPushOn) {
                            pushSubscriptionRepository.subscribe(
                                deviceToken = tokenWithPlatform.token,
                                accessToken = profile.token,
                                muteConfig = userSettings.toastColorsList(),
                                env = profile.passport.env,
                                platform = tokenWithPlatform.platform
                            )
                        } else if (!userSettings.isSynced) {
                            // Push is off and not yet synced, so the subscription is removed. Once
                            // the settings are marked synced below, later push-off triples skip
                            // this call.
                            pushSubscriptionRepository.unsubscribe(
                                accessToken = profile.token,
                                env = profile.passport.env,
                                platform = tokenWithPlatform.platform
                            )
                        }
                        // Also runs after subscribe, marking this uid's settings synced.
                        notificationSettingsDataSource.setSettingsSynced(profile.passport.uid, true)
                    } catch (t: Throwable) {
                        // Catching here keeps the collector alive, so one failed triple does not
                        // end syncing for later ones.
                        LogDispatcher.error("Failed to register push token", t)
                    }
                }
        }
    }
}
