package com.yandex.passport.internal.features;

import com.yandex.passport.internal.flags.BooleanFlag;
import com.yandex.passport.internal.flags.ExperimentFlagResolver;

/**
 * Whether the library reports analytics, and which groups of events it reports. Every group is
 * reported only while reporting as a whole is on.
 */
public class FeatureFlags extends BaseFeatureFlag {

    private static final BooleanFlag REPORTING = new BooleanFlag("reporting", true);
    private static final BooleanFlag REPORTING_ANNOUNCEMENT = new BooleanFlag("reporting_announcement", true);
    private static final BooleanFlag REPORTING_AUTHORIZATION = new BooleanFlag("reporting_authorization", true);
    private static final BooleanFlag REPORTING_AUTOLOGIN = new BooleanFlag("reporting_autologin", true);
    private static final BooleanFlag REPORTING_BOUNCER = new BooleanFlag("reporting_bouncer", true);
    private static final BooleanFlag REPORTING_CHALLENGE = new BooleanFlag("reporting_challenge", true);
    private static final BooleanFlag REPORTING_EVENT_PLACE = new BooleanFlag("reporting_event_place", true);
    private static final BooleanFlag REPORTING_EXTERNAL_ANALYTICS = new BooleanFlag("reporting_external_analytics", true);
    private static final BooleanFlag REPORTING_LAST_EVENTS = new BooleanFlag("reporting_last_events", true);
    private static final BooleanFlag REPORTING_LOCAL_UID = new BooleanFlag("reporting_local_uid", true);
    private static final BooleanFlag REPORTING_MANAGING_PLUS_DEVICES = new BooleanFlag("reporting_managing_plus_devices", true);
    private static final BooleanFlag REPORTING_MASTER_TOKEN = new BooleanFlag("reporting_master_token", true);
    private static final BooleanFlag REPORTING_NETWORK_RESULT = new BooleanFlag("reporting_network_result", true);
    private static final BooleanFlag REPORTING_PHONISH = new BooleanFlag("reporting_phonish", true);
    private static final BooleanFlag REPORTING_PUSH = new BooleanFlag("reporting_push", true);
    private static final BooleanFlag REPORTING_SCREEN_EVENT = new BooleanFlag("reporting_screen_event", true);
    private static final BooleanFlag REPORTING_SERVER_DATE = new BooleanFlag("reporting_server_date", true);
    private static final BooleanFlag REPORTING_STASH = new BooleanFlag("reporting_stash", true);
    private static final BooleanFlag REPORTING_SUGGESTED_LANGUAGE = new BooleanFlag("reporting_suggested_language", true);
    private static final BooleanFlag REPORTING_THROWABLE_EVENT = new BooleanFlag("reporting_throwable_event", true);
    private static final BooleanFlag REPORTING_TOKEN = new BooleanFlag("reporting_token", true);
    private static final BooleanFlag REPORTING_TOMBSTONE = new BooleanFlag("reporting_tombstone", true);
    private static final BooleanFlag REPORTING_TRACK = new BooleanFlag("reporting_track", true);
    private static final BooleanFlag REPORTING_UID_EVENT = new BooleanFlag("reporting_uid_event", true);
    private static final BooleanFlag REPORTING_UPGRADER = new BooleanFlag("reporting_upgrader", true);
    private static final BooleanFlag REPORTING_URL_UID = new BooleanFlag("reporting_url_uid", true);
    private static final BooleanFlag REPORTING_USER_INFO = new BooleanFlag("reporting_user_info", true);

    private final ExperimentFlagResolver flagRepository;

    public FeatureFlags(ExperimentFlagResolver flagRepository) {
        super(flagRepository);
        this.flagRepository = flagRepository;
    }

    @Override
    public BooleanFlag flagKey() {
        return REPORTING;
    }

    @Override
    public boolean usesRepository() {
        return true;
    }

    public boolean getEnabled() {
        return isEnabled();
    }

    private boolean isGroupEnabled(BooleanFlag flag) {
        return isEnabled() && Boolean.TRUE.equals(flagRepository.getValue(flag));
    }

    public boolean isAnnouncementReportingEnabled() {
        return isGroupEnabled(REPORTING_ANNOUNCEMENT);
    }

    public boolean isAuthorizationReportingEnabled() {
        return isGroupEnabled(REPORTING_AUTHORIZATION);
    }

    public boolean isAutologinReportingEnabled() {
        return isGroupEnabled(REPORTING_AUTOLOGIN);
    }

    public boolean isBouncerReportingEnabled() {
        return isGroupEnabled(REPORTING_BOUNCER);
    }

    public boolean isChallengeReportingEnabled() {
        return isGroupEnabled(REPORTING_CHALLENGE);
    }

    public boolean isEventPlaceReportingEnabled() {
        return isGroupEnabled(REPORTING_EVENT_PLACE);
    }

    public boolean isExternalAnalyticsReportingEnabled() {
        return isGroupEnabled(REPORTING_EXTERNAL_ANALYTICS);
    }

    public boolean isLastEventsReportingEnabled() {
        return isGroupEnabled(REPORTING_LAST_EVENTS);
    }

    public boolean isLocalUidReportingEnabled() {
        return isGroupEnabled(REPORTING_LOCAL_UID);
    }

    public boolean isManagingPlusDevicesReportingEnabled() {
        return isGroupEnabled(REPORTING_MANAGING_PLUS_DEVICES);
    }

    public boolean isMasterTokenReportingEnabled() {
        return isGroupEnabled(REPORTING_MASTER_TOKEN);
    }

    public boolean isNetworkResultReportingEnabled() {
        return isGroupEnabled(REPORTING_NETWORK_RESULT);
    }

    public boolean isPhonishReportingEnabled() {
        return isGroupEnabled(REPORTING_PHONISH);
    }

    public boolean isPushReportingEnabled() {
        return isGroupEnabled(REPORTING_PUSH);
    }

    public boolean isScreenEventReportingEnabled() {
        return isGroupEnabled(REPORTING_SCREEN_EVENT);
    }

    public boolean isServerDateReportingEnabled() {
        return isGroupEnabled(REPORTING_SERVER_DATE);
    }

    public boolean isStashReportingEnabled() {
        return isGroupEnabled(REPORTING_STASH);
    }

    public boolean isSuggestedLanguageReportingEnabled() {
        return isGroupEnabled(REPORTING_SUGGESTED_LANGUAGE);
    }

    public boolean isThrowableEventReportingEnabled() {
        return isGroupEnabled(REPORTING_THROWABLE_EVENT);
    }

    public boolean isTokenReportingEnabled() {
        return isGroupEnabled(REPORTING_TOKEN);
    }

    public boolean isTombstoneReportingEnabled() {
        return isGroupEnabled(REPORTING_TOMBSTONE);
    }

    public boolean isTrackReportingEnabled() {
        return isGroupEnabled(REPORTING_TRACK);
    }

    public boolean isUidEventReportingEnabled() {
        return isGroupEnabled(REPORTING_UID_EVENT);
    }

    public boolean isUpgraderReportingEnabled() {
        return isGroupEnabled(REPORTING_UPGRADER);
    }

    public boolean isUrlUidReportingEnabled() {
        return isGroupEnabled(REPORTING_URL_UID);
    }

    public boolean isUserInfoReportingEnabled() {
        return isGroupEnabled(REPORTING_USER_INFO);
    }
}
