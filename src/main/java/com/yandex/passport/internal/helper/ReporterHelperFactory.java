/*
 * Dagger factory for TrackAuthHelper, which combines an EnvironmentClientRegistry, an
 * AccountsRetriever, a SendAuthToTrackRequest, a GetDeviceCodeRequest, a TrackReporter, an
 * EnvironmentDataMapper, an AnalyticsTracker and a MasterCredentialsProvider. get() resolves the
 * eight providers in constructor order, casts them and delegates to createInstance, which builds a
 * new helper on each call.
 */
package com.yandex.passport.internal.helper;

import com.yandex.passport.data.network.SendAuthToTrackRequest;
import com.yandex.passport.data.network.GetDeviceCodeRequest;
import com.yandex.passport.internal.analytics.AnalyticsTracker;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.credentials.MasterCredentialsProvider;
import com.yandex.passport.internal.network.client.EnvironmentClientRegistry;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.report.reporters.TrackReporter;

public final class ReporterHelperFactory implements dagger.internal.Factory {
    private final javax.inject.Provider accountsProvider;
    private final javax.inject.Provider analyticsProvider;
    private final javax.inject.Provider clientProvider;
    private final javax.inject.Provider credentialsProvider;
    private final javax.inject.Provider dataNetworkHeadersProvider;
    private final javax.inject.Provider dataNetworkProvider;
    private final javax.inject.Provider mappersProvider;
    private final javax.inject.Provider reporterProvider;

    /**
     * Mapping by position: clientProvider feeds EnvironmentClientRegistry, accountsProvider
     * AccountsRetriever, dataNetworkProvider SendAuthToTrackRequest, dataNetworkHeadersProvider
     * GetDeviceCodeRequest, reporterProvider TrackReporter, mappersProvider EnvironmentDataMapper,
     * analyticsProvider AnalyticsTracker and credentialsProvider MasterCredentialsProvider.
     */
    public ReporterHelperFactory(javax.inject.Provider clientProvider, javax.inject.Provider accountsProvider, javax.inject.Provider dataNetworkProvider, javax.inject.Provider dataNetworkHeadersProvider, javax.inject.Provider reporterProvider, javax.inject.Provider mappersProvider, javax.inject.Provider analyticsProvider, javax.inject.Provider credentialsProvider) {
        this.clientProvider = clientProvider;
        this.accountsProvider = accountsProvider;
        this.dataNetworkProvider = dataNetworkProvider;
        this.dataNetworkHeadersProvider = dataNetworkHeadersProvider;
        this.reporterProvider = reporterProvider;
        this.mappersProvider = mappersProvider;
        this.analyticsProvider = analyticsProvider;
        this.credentialsProvider = credentialsProvider;
    }

    public static ReporterHelperFactory create(javax.inject.Provider clientProvider, javax.inject.Provider accountsProvider, javax.inject.Provider dataNetworkProvider, javax.inject.Provider dataNetworkHeadersProvider, javax.inject.Provider reporterProvider, javax.inject.Provider mappersProvider, javax.inject.Provider analyticsProvider, javax.inject.Provider credentialsProvider) {
        return new ReporterHelperFactory(clientProvider, accountsProvider, dataNetworkProvider, dataNetworkHeadersProvider, reporterProvider, mappersProvider, analyticsProvider, credentialsProvider);
    }

    /**
     * The two request types sit at positions three and four. They are distinct types, so swapping
     * their providers still compiles but throws ClassCastException in get().
     */
    public static TrackAuthHelper createInstance(EnvironmentClientRegistry environmentClientRegistry, AccountsRetriever accountsRetriever, SendAuthToTrackRequest sendAuthToTrackRequest, GetDeviceCodeRequest getDeviceCodeRequest, TrackReporter trackReporter, EnvironmentDataMapper environmentDataMapper, AnalyticsTracker analyticsTracker, MasterCredentialsProvider masterCredentialsProvider) {
        return new TrackAuthHelper(environmentClientRegistry, accountsRetriever, sendAuthToTrackRequest, getDeviceCodeRequest, trackReporter, environmentDataMapper, analyticsTracker, masterCredentialsProvider);
    }

    @Override
    public TrackAuthHelper get() {
        // Providers are evaluated left to right. A failure in one stops the rest, and no helper is
        // returned.
        return createInstance((EnvironmentClientRegistry) this.clientProvider.get(), (AccountsRetriever) this.accountsProvider.get(), (SendAuthToTrackRequest) this.dataNetworkProvider.get(), (GetDeviceCodeRequest) this.dataNetworkHeadersProvider.get(), (TrackReporter) this.reporterProvider.get(), (EnvironmentDataMapper) this.mappersProvider.get(), (AnalyticsTracker) this.analyticsProvider.get(), (MasterCredentialsProvider) this.credentialsProvider.get());
    }
}
