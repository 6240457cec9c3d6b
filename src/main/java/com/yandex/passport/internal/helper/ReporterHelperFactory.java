package com.yandex.passport.internal.helper;

import com.yandex.passport.data.network.SendAuthToTrackRequest;
import com.yandex.passport.data.network.GetDeviceCodeRequest;
import com.yandex.passport.internal.analytics.AnalyticsTracker;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.credentials.MasterCredentialsProvider;
import com.yandex.passport.internal.network.client.EnvironmentClientRegistry;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.report.reporters.TrackReporter;

/**
 * Supplies a new TrackAuthHelper on each get() call from eight providers. The parameter order of
 * the constructor, create and createInstance must stay aligned. All eight parameters share the
 * type InstanceProvider, so a swap compiles silently and only the casts catch it at runtime.
 */
public final class ReporterHelperFactory implements di.InstanceFactory {
    private final inject.InstanceProvider accountsProvider;
    private final inject.InstanceProvider analyticsProvider;
    private final inject.InstanceProvider clientProvider;
    private final inject.InstanceProvider credentialsProvider;
    private final inject.InstanceProvider dataNetworkHeadersProvider;
    private final inject.InstanceProvider dataNetworkProvider;
    private final inject.InstanceProvider mappersProvider;
    private final inject.InstanceProvider reporterProvider;

    /**
     * dataNetworkProvider supplies the SendAuthToTrackRequest and dataNetworkHeadersProvider the
     * GetDeviceCodeRequest. reporterProvider yields a TrackReporter and credentialsProvider a
     * MasterCredentialsProvider.
     */
    public ReporterHelperFactory(inject.InstanceProvider clientProvider, inject.InstanceProvider accountsProvider, inject.InstanceProvider dataNetworkProvider, inject.InstanceProvider dataNetworkHeadersProvider, inject.InstanceProvider reporterProvider, inject.InstanceProvider mappersProvider, inject.InstanceProvider analyticsProvider, inject.InstanceProvider credentialsProvider) {
        this.clientProvider = clientProvider;
        this.accountsProvider = accountsProvider;
        this.dataNetworkProvider = dataNetworkProvider;
        this.dataNetworkHeadersProvider = dataNetworkHeadersProvider;
        this.reporterProvider = reporterProvider;
        this.mappersProvider = mappersProvider;
        this.analyticsProvider = analyticsProvider;
        this.credentialsProvider = credentialsProvider;
    }

    public static ReporterHelperFactory create(inject.InstanceProvider clientProvider, inject.InstanceProvider accountsProvider, inject.InstanceProvider dataNetworkProvider, inject.InstanceProvider dataNetworkHeadersProvider, inject.InstanceProvider reporterProvider, inject.InstanceProvider mappersProvider, inject.InstanceProvider analyticsProvider, inject.InstanceProvider credentialsProvider) {
        return new ReporterHelperFactory(clientProvider, accountsProvider, dataNetworkProvider, dataNetworkHeadersProvider, reporterProvider, mappersProvider, analyticsProvider, credentialsProvider);
    }

    public static TrackAuthHelper createInstance(EnvironmentClientRegistry environmentClientRegistry, AccountsRetriever accountsRetriever, SendAuthToTrackRequest sendAuthToTrackRequest, GetDeviceCodeRequest getDeviceCodeRequest, TrackReporter trackReporter, EnvironmentDataMapper environmentDataMapper, AnalyticsTracker analyticsTracker, MasterCredentialsProvider masterCredentialsProvider) {
        return new TrackAuthHelper(environmentClientRegistry, accountsRetriever, sendAuthToTrackRequest, getDeviceCodeRequest, trackReporter, environmentDataMapper, analyticsTracker, masterCredentialsProvider);
    }

    @Override
    public TrackAuthHelper get() {
        // Each provider is queried once per call, left to right. If one throws, the providers
        // before it have already been resolved and no helper is built.
        return createInstance((EnvironmentClientRegistry) this.clientProvider.get(), (AccountsRetriever) this.accountsProvider.get(), (SendAuthToTrackRequest) this.dataNetworkProvider.get(), (GetDeviceCodeRequest) this.dataNetworkHeadersProvider.get(), (TrackReporter) this.reporterProvider.get(), (EnvironmentDataMapper) this.mappersProvider.get(), (AnalyticsTracker) this.analyticsProvider.get(), (MasterCredentialsProvider) this.credentialsProvider.get());
    }
}
