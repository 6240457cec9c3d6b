/*
 * Dagger factory for SsoAnnouncer that supplies a context, an applications resolver, an
 * eligibility checker, an event reporter, a content provider client and one deferred dependency.
 * get() reads the first five providers at once. The sixth is wrapped by DoubleCheck.lazy, so it is
 * only obtained when the announcer first asks for it, and that Lazy reuses the value afterwards.
 */
package com.yandex.passport.internal.sso.announcing;

import android.content.Context;

import com.yandex.passport.internal.analytics.EventReporter;
import com.yandex.passport.internal.sso.SsoContentProviderClient;
import com.yandex.passport.internal.sso.SsoApplicationsResolver;
import com.yandex.passport.internal.sso.SsoEligibilityChecker;

public final class AnnouncingFactory implements dagger.internal.Factory {

    private final javax.inject.Provider contextProvider;
    private final javax.inject.Provider ssoApplicationsResolverProvider;
    private final javax.inject.Provider ssoEligibilityCheckerProvider;
    private final javax.inject.Provider eventReporterProvider;
    /**
     * apiErrorProvider must supply an SsoContentProviderClient, since get() casts its value to
     * that type.
     */
    private final javax.inject.Provider apiErrorProvider;
    /**
     * Its value is never cast here; the Lazy handed to SsoAnnouncer is untyped in this factory.
     */
    private final javax.inject.Provider lazyProvider;

    public AnnouncingFactory(
        javax.inject.Provider contextProvider,
        javax.inject.Provider ssoApplicationsResolverProvider,
        javax.inject.Provider ssoEligibilityCheckerProvider,
        javax.inject.Provider eventReporterProvider,
        javax.inject.Provider apiErrorProvider,
        javax.inject.Provider lazyProvider) {
        this.contextProvider = contextProvider;
        this.ssoApplicationsResolverProvider = ssoApplicationsResolverProvider;
        this.ssoEligibilityCheckerProvider = ssoEligibilityCheckerProvider;
        this.eventReporterProvider = eventReporterProvider;
        this.apiErrorProvider = apiErrorProvider;
        this.lazyProvider = lazyProvider;
    }

    public static AnnouncingFactory create(
        javax.inject.Provider contextProvider,
        javax.inject.Provider ssoApplicationsResolverProvider,
        javax.inject.Provider ssoEligibilityCheckerProvider,
        javax.inject.Provider eventReporterProvider,
        javax.inject.Provider apiErrorProvider,
        javax.inject.Provider lazyProvider) {
        return new AnnouncingFactory(contextProvider,
            ssoApplicationsResolverProvider,
            ssoEligibilityCheckerProvider,
            eventReporterProvider,
            apiErrorProvider,
            lazyProvider);
    }

    /**
     * Takes a ready-made Lazy, so a caller using this directly decides how the last dependency is
     * deferred.
     */
    public static SsoAnnouncer newInstance(Context context,
        SsoApplicationsResolver ssoApplicationsResolver,
        SsoEligibilityChecker ssoEligibilityChecker,
        EventReporter eventReporter,
        SsoContentProviderClient apiError,
        dagger.Lazy lazy) {
        return new SsoAnnouncer(context,
            ssoApplicationsResolver,
            ssoEligibilityChecker,
            eventReporter,
            apiError,
            lazy);
    }

    /**
     * A new DoubleCheck wrapper is made per call. Two announcers from this factory therefore each
     * resolve the deferred dependency on their own, unless lazyProvider itself caches what it
     * returns.
     */
    @Override
    public SsoAnnouncer get() {
        // get() is not called on lazyProvider here. It is passed to DoubleCheck.lazy, and that result goes
        // to SsoAnnouncer as its last argument.
        return newInstance((Context) contextProvider.get(),
            (SsoApplicationsResolver) ssoApplicationsResolverProvider.get(),
            (SsoEligibilityChecker) ssoEligibilityCheckerProvider.get(),
            (EventReporter) eventReporterProvider.get(),
            (SsoContentProviderClient) apiErrorProvider.get(),
            dagger.internal.DoubleCheck.lazy(lazyProvider));
    }
}
