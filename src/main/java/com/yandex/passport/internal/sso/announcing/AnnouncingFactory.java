package com.yandex.passport.internal.sso.announcing;

import android.content.Context;

import com.yandex.passport.internal.analytics.EventReporter;
import com.yandex.passport.internal.sso.ApiError;
import com.yandex.passport.internal.sso.SsoApplicationsResolver;
import com.yandex.passport.internal.sso.SsoEligibilityChecker;

/**
 * Each get() returns a new SsoAnnouncer. Five dependencies are taken from their providers at once;
 * lazyProvider is handled differently.
 */
public final class AnnouncingFactory implements oi.e_2 {

    private final Ai.a_2 contextProvider;
    private final Ai.a_2 ssoApplicationsResolverProvider;
    private final Ai.a_2 ssoEligibilityCheckerProvider;
    private final Ai.a_2 eventReporterProvider;
    private final Ai.a_2 apiErrorProvider;
    private final Ai.a_2 lazyProvider;

    /**
     * Six providers of one declared type. Their order must match the casts in get(), since the
     * compiler cannot catch a swap.
     */
    public AnnouncingFactory(
        Ai.a_2 contextProvider,
        Ai.a_2 ssoApplicationsResolverProvider,
        Ai.a_2 ssoEligibilityCheckerProvider,
        Ai.a_2 eventReporterProvider,
        Ai.a_2 apiErrorProvider,
        Ai.a_2 lazyProvider) {
        this.contextProvider = contextProvider;
        this.ssoApplicationsResolverProvider = ssoApplicationsResolverProvider;
        this.ssoEligibilityCheckerProvider = ssoEligibilityCheckerProvider;
        this.eventReporterProvider = eventReporterProvider;
        this.apiErrorProvider = apiErrorProvider;
        this.lazyProvider = lazyProvider;
    }

    public static AnnouncingFactory create(
        Ai.a_2 contextProvider,
        Ai.a_2 ssoApplicationsResolverProvider,
        Ai.a_2 ssoEligibilityCheckerProvider,
        Ai.a_2 eventReporterProvider,
        Ai.a_2 apiErrorProvider,
        Ai.a_2 lazyProvider) {
        return new AnnouncingFactory(contextProvider,
            ssoApplicationsResolverProvider,
            ssoEligibilityCheckerProvider,
            eventReporterProvider,
            apiErrorProvider,
            lazyProvider);
    }

    public static SsoAnnouncer newInstance(Context context,
        SsoApplicationsResolver ssoApplicationsResolver,
        SsoEligibilityChecker ssoEligibilityChecker,
        EventReporter eventReporter,
        ApiError apiError,
        ni.a_2 lazy) {
        return new SsoAnnouncer(context,
            ssoApplicationsResolver,
            ssoEligibilityChecker,
            eventReporter,
            apiError,
            lazy);
    }

    @Override
    public SsoAnnouncer get() {
        // get() is not called on lazyProvider here. It is passed to oi.d_2.a, and that result goes
        // to SsoAnnouncer as its last argument.
        return newInstance((Context) contextProvider.get(),
            (SsoApplicationsResolver) ssoApplicationsResolverProvider.get(),
            (SsoEligibilityChecker) ssoEligibilityCheckerProvider.get(),
            (EventReporter) eventReporterProvider.get(),
            (ApiError) apiErrorProvider.get(),
            oi.d_2.a(lazyProvider));
    }
}
