/*
 * Builds ShowBouncerMiddleware for dependency injection: get() resolves PassportProperties, an
 * ExperimentFlagResolver and a UidEventReporter from three providers, and newInstance passes them
 * in that order to the ShowBouncerMiddleware constructor.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.flags.ExperimentFlagResolver;
import com.yandex.passport.internal.properties.PassportProperties;
import com.yandex.passport.internal.report.reporters.UidEventReporter;

public final class PropertiesMiddlewareFactory implements dagger.internal.Factory {
    /**
     * propertiesProvider, flagsProvider and reporterProvider map to the first, second and third
     * constructor arguments.
     */
    private final javax.inject.Provider propertiesProvider;
    private final javax.inject.Provider flagsProvider;
    private final javax.inject.Provider reporterProvider;

    public PropertiesMiddlewareFactory(final javax.inject.Provider provider, final javax.inject.Provider provider2,
            final javax.inject.Provider provider3) {
        this.propertiesProvider = provider;
        this.flagsProvider = provider2;
        this.reporterProvider = provider3;
    }

    @Override
    public ShowBouncerMiddleware get() {
        // Resolves all three providers on each call and returns a new ShowBouncerMiddleware; a
        // mismatched provider type throws ClassCastException.
        return newInstance((com.yandex.passport.internal.properties.PassportProperties) propertiesProvider.get(), (com.yandex.passport.internal.flags.ExperimentFlagResolver) flagsProvider.get(), (com.yandex.passport.internal.report.reporters.UidEventReporter) reporterProvider.get());
    }

    public static PropertiesMiddlewareFactory create(final javax.inject.Provider provider,
            final javax.inject.Provider provider2, final javax.inject.Provider provider3) {
        return new PropertiesMiddlewareFactory(provider, provider2, provider3);
    }

    /**
     * componentProvider here is the PassportProperties value itself.
     */
    public static ShowBouncerMiddleware newInstance(final PassportProperties componentProvider,
            final ExperimentFlagResolver experimentFlagResolver,
            final UidEventReporter uidEventReporter) {
        return new ShowBouncerMiddleware(componentProvider, experimentFlagResolver, uidEventReporter);
    }
}
