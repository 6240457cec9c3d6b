/*
 * Gives reporting one switch for the whole and one for each kind of report. The whole switch is
 * the base class's isEnabled, read through the REPORTING key. Each kind is a BooleanFlag built by
 * kind() and read through the base class's flagDelegate. Each public is...ReportingEnabled method
 * returns its own delegated property as the delegate supplies it. Adding a kind takes two steps: a
 * property built with a new name passed to kind(), and a method that returns it.
 */
package com.yandex.passport.internal.features

import com.yandex.passport.internal.flags.AnnouncingFlag
import com.yandex.passport.internal.flags.BooleanFlag
import com.yandex.passport.internal.flags.ExperimentFlagResolver

/**
 * The reporting of the library's events: on as a whole (the REPORTING flag), and each kind of
 * report under it by its own flag.
 */
class FeatureFlags(flagRepository: ExperimentFlagResolver) : BaseFeatureFlag(flagRepository) {

    /**
     * The key the base class resolves for isEnabled. It is the same key ReportingFeature returns,
     * so both classes ask about one flag.
     */
    override fun flagKey(): BooleanFlag = AnnouncingFlag.REPORTING

    /**
     * Answers true, the same answer ReportingFeature gives, and the base class takes that answer
     * as given.
     */
    override fun usesRepository(): Boolean = true

    /**
     * Exposes the base class's isEnabled as a property, for callers that read it as a field.
     */
    val enabled: Boolean
        get() = isEnabled

    /**
     * Each kind's key is "reporting_" plus the name given here, so "announcement" becomes
     * "reporting_announcement". Its value, when nothing sets it, is true.
     */
    private val announcement by flagDelegate(kind("announcement"))
    private val authorization by flagDelegate(kind("authorization"))
    private val autologin by flagDelegate(kind("autologin"))
    private val bouncer by flagDelegate(kind("bouncer"))
    private val challenge by flagDelegate(kind("challenge"))
    private val eventPlace by flagDelegate(kind("event_place"))
    private val externalAnalytics by flagDelegate(kind("external_analytics"))
    private val lastEvents by flagDelegate(kind("last_events"))
    private val localUid by flagDelegate(kind("local_uid"))
    private val managingPlusDevices by flagDelegate(kind("managing_plus_devices"))
    private val masterToken by flagDelegate(kind("master_token"))
    private val networkResult by flagDelegate(kind("network_result"))
    private val phonish by flagDelegate(kind("phonish"))
    private val push by flagDelegate(kind("push"))
    private val screenEvent by flagDelegate(kind("screen_event"))
    private val serverDate by flagDelegate(kind("server_date"))
    private val stash by flagDelegate(kind("stash"))
    private val suggestedLanguage by flagDelegate(kind("suggested_language"))
    private val throwableEvent by flagDelegate(kind("throwable_event"))
    private val token by flagDelegate(kind("token"))
    private val tombstone by flagDelegate(kind("tombstone"))
    private val track by flagDelegate(kind("track"))
    private val uidEvent by flagDelegate(kind("uid_event"))
    private val upgrader by flagDelegate(kind("upgrader"))
    private val urlUid by flagDelegate(kind("url_uid"))
    private val userInfo by flagDelegate(kind("user_info"))

    /**
     * Each check only returns the property of the same name above; the check itself adds no logic.
     */
    fun isAnnouncementReportingEnabled() = announcement
    fun isAuthorizationReportingEnabled() = authorization
    fun isAutologinReportingEnabled() = autologin
    fun isBouncerReportingEnabled() = bouncer
    fun isChallengeReportingEnabled() = challenge
    fun isEventPlaceReportingEnabled() = eventPlace
    fun isExternalAnalyticsReportingEnabled() = externalAnalytics
    fun isLastEventsReportingEnabled() = lastEvents
    fun isLocalUidReportingEnabled() = localUid
    fun isManagingPlusDevicesReportingEnabled() = managingPlusDevices
    fun isMasterTokenReportingEnabled() = masterToken
    fun isNetworkResultReportingEnabled() = networkResult
    fun isPhonishReportingEnabled() = phonish
    fun isPushReportingEnabled() = push
    fun isScreenEventReportingEnabled() = screenEvent
    fun isServerDateReportingEnabled() = serverDate
    fun isStashReportingEnabled() = stash
    fun isSuggestedLanguageReportingEnabled() = suggestedLanguage
    fun isThrowableEventReportingEnabled() = throwableEvent
    fun isTokenReportingEnabled() = token
    fun isTombstoneReportingEnabled() = tombstone
    fun isTrackReportingEnabled() = track
    fun isUidEventReportingEnabled() = uidEvent
    fun isUpgraderReportingEnabled() = upgrader
    fun isUrlUidReportingEnabled() = urlUid
    fun isUserInfoReportingEnabled() = userInfo

    private companion object {
        /**
         * Builds a new BooleanFlag on each call, with the "reporting_" prefix and a default of
         * true. Every property above therefore starts out on until a flag source sets its key off.
         */
        fun kind(name: String) = BooleanFlag("reporting_$name", true)
    }
}
