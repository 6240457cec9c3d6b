/*
 * Supplies Dagger with a ReportParamsProvider built from an AnalyticsReporter, ClientInfo, a
 * SessionParamsProvider and PassportProperties. create stores the four providers once, and each
 * get() resolves them anew and passes the results to newInstance in reporter, client info, session
 * params, properties order. A new ReportParamsProvider is returned on every call.
 */
package com.yandex.passport.internal.sloth;

import com.yandex.passport.common.analytics.AnalyticsReporter;
import com.yandex.passport.common.common.ClientInfo;
import com.yandex.passport.internal.properties.PassportProperties;
import com.yandex.passport.internal.report.SessionParamsProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AnalyticsFactory implements Factory<ReportParamsProvider> {
    private final Provider<ClientInfo> infoProvider;
    private final Provider<PassportProperties> propertiesProvider;
    private final Provider<AnalyticsReporter> reporterProvider;
    /**
     * Despite its name this holds the SessionParamsProvider supplier, which fills the third
     * constructor slot.
     */
    private final Provider<SessionParamsProvider> trackerProvider;

    public AnalyticsFactory(Provider<AnalyticsReporter> provider, Provider<ClientInfo> provider2, Provider<SessionParamsProvider> provider3, Provider<PassportProperties> provider4) {
        this.reporterProvider = provider;
        this.infoProvider = provider2;
        this.trackerProvider = provider3;
        this.propertiesProvider = provider4;
    }

    public static AnalyticsFactory create(Provider<AnalyticsReporter> provider, Provider<ClientInfo> provider2, Provider<SessionParamsProvider> provider3, Provider<PassportProperties> provider4) {
        return new AnalyticsFactory(provider, provider2, provider3, provider4);
    }

    public static ReportParamsProvider newInstance(AnalyticsReporter analyticsReporter, ClientInfo clientInfo, SessionParamsProvider sessionParamsProvider, PassportProperties passportProperties2) {
        return new ReportParamsProvider(analyticsReporter, clientInfo, sessionParamsProvider, passportProperties2);
    }

    @Override // javax.inject.Provider
    public ReportParamsProvider get() {
        // The order here follows newInstance, not the field declarations above, which are arranged
        // differently.
        return newInstance(this.reporterProvider.get(), this.infoProvider.get(), this.trackerProvider.get(), this.propertiesProvider.get());
    }
}
