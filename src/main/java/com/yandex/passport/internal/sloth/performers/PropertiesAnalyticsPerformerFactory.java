package com.yandex.passport.internal.sloth.performers;

import com.yandex.passport.common.analytics.AnalyticsReporter;
import com.yandex.passport.internal.properties.PassportProperties;

/**
 * Builds a RequestMagicLinkParamsPerformer from PassportProperties and an AnalyticsReporter,
 * fetched in that order on every get().
 */
public final class PropertiesAnalyticsPerformerFactory implements oi.e_2 {
    private final Ai.a_2 passportPropertiesProvider;
    private final Ai.a_2 analyticsReporterProvider;

    /**
     * Argument order matters here. Both parameters share one type, so a swap is not a compile
     * error and surfaces as a ClassCastException in get().
     */
    public PropertiesAnalyticsPerformerFactory(Ai.a_2 passportPropertiesProvider, Ai.a_2 analyticsReporterProvider) {
        this.passportPropertiesProvider = passportPropertiesProvider;
        this.analyticsReporterProvider = analyticsReporterProvider;
    }

    public static PropertiesAnalyticsPerformerFactory create(Ai.a_2 passportPropertiesProvider, Ai.a_2 analyticsReporterProvider) {
        return new PropertiesAnalyticsPerformerFactory(passportPropertiesProvider, analyticsReporterProvider);
    }

    public static RequestMagicLinkParamsPerformer newInstance(PassportProperties passportProperties, AnalyticsReporter analyticsReporter) {
        return new RequestMagicLinkParamsPerformer(passportProperties, analyticsReporter);
    }

    @Override
    public RequestMagicLinkParamsPerformer get() {
        return newInstance((PassportProperties) this.passportPropertiesProvider.get(), (AnalyticsReporter) this.analyticsReporterProvider.get());
    }
}
