/*
 * Builds RequestMagicLinkParamsPerformer from PassportProperties and an AnalyticsReporter. Each is
 * held behind a raw Dagger provider until get() resolves both and constructs a new performer.
 */
package com.yandex.passport.internal.sloth.performers;

import com.yandex.passport.common.analytics.AnalyticsReporter;
import com.yandex.passport.internal.properties.PassportProperties;

public final class PropertiesAnalyticsPerformerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider passportPropertiesProvider;
    private final javax.inject.Provider analyticsReporterProvider;

    /**
     * The properties provider comes first and the reporter provider second. Because the types are
     * raw, a swapped pair compiles and only fails at the casts in get().
     */
    public PropertiesAnalyticsPerformerFactory(javax.inject.Provider passportPropertiesProvider, javax.inject.Provider analyticsReporterProvider) {
        this.passportPropertiesProvider = passportPropertiesProvider;
        this.analyticsReporterProvider = analyticsReporterProvider;
    }

    public static PropertiesAnalyticsPerformerFactory create(javax.inject.Provider passportPropertiesProvider, javax.inject.Provider analyticsReporterProvider) {
        return new PropertiesAnalyticsPerformerFactory(passportPropertiesProvider, analyticsReporterProvider);
    }

    public static RequestMagicLinkParamsPerformer newInstance(PassportProperties passportProperties, AnalyticsReporter analyticsReporter) {
        return new RequestMagicLinkParamsPerformer(passportProperties, analyticsReporter);
    }

    @Override
    public RequestMagicLinkParamsPerformer get() {
        // Properties are fetched before the reporter, so if the first provider throws, the
        // reporter provider is never queried.
        return newInstance((PassportProperties) this.passportPropertiesProvider.get(), (AnalyticsReporter) this.analyticsReporterProvider.get());
    }
}
