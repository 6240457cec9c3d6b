package com.yandex.passport.internal.flags.experiments;

import com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider;
import com.yandex.passport.data.network.ExperimentsRequest;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.report.reporters.ServerDateReporter;

/**
 * Builds an ExperimentsFetcher from six injected providers. Each get() call constructs a new
 * fetcher from whatever the providers return at that moment.
 */
public final class ExperimentsProviderFactory implements di.InstanceFactory {
    private final inject.InstanceProvider analyticsProvider;
    private final inject.InstanceProvider dataNetworkProvider;
    private final inject.InstanceProvider experimentsProvider;
    private final inject.InstanceProvider flagsProvider;
    private final inject.InstanceProvider mappersProvider;
    private final inject.InstanceProvider reporterProvider;

    public ExperimentsProviderFactory(inject.InstanceProvider dataNetworkProvider, inject.InstanceProvider flagsProvider, inject.InstanceProvider experimentsProvider, inject.InstanceProvider reporterProvider, inject.InstanceProvider analyticsProvider, inject.InstanceProvider mappersProvider) {
        this.dataNetworkProvider = dataNetworkProvider;
        this.flagsProvider = flagsProvider;
        this.experimentsProvider = experimentsProvider;
        this.reporterProvider = reporterProvider;
        this.analyticsProvider = analyticsProvider;
        this.mappersProvider = mappersProvider;
    }

    /**
     * This parameter order is the order in which the providers' values reach the
     * ExperimentsFetcher constructor. Swapping two arguments still compiles, but get() then fails
     * with a ClassCastException.
     */
    public static ExperimentsProviderFactory create(inject.InstanceProvider dataNetworkProvider, inject.InstanceProvider flagsProvider, inject.InstanceProvider experimentsProvider, inject.InstanceProvider reporterProvider, inject.InstanceProvider analyticsProvider, inject.InstanceProvider mappersProvider) {
        return new ExperimentsProviderFactory(dataNetworkProvider, flagsProvider, experimentsProvider, reporterProvider, analyticsProvider, mappersProvider);
    }

    public static ExperimentsFetcher createInstance(ExperimentsRequest experimentsRequest, ApiError apiError, Availability availability, ServerDateReporter serverDateReporter, AnalyticalIdentifiersProvider analyticalIdentifiersProvider, EnvironmentDataMapper environmentDataMapper) {
        return new ExperimentsFetcher(experimentsRequest, apiError, availability, serverDateReporter, analyticalIdentifiersProvider, environmentDataMapper);
    }

    @Override
    public ExperimentsFetcher get() {
        // The field names do not match the types. flagsProvider must yield an ApiError and
        // experimentsProvider an Availability.
        return createInstance((ExperimentsRequest) this.dataNetworkProvider.get(), (ApiError) this.flagsProvider.get(), (Availability) this.experimentsProvider.get(), (ServerDateReporter) this.reporterProvider.get(), (AnalyticalIdentifiersProvider) this.analyticsProvider.get(), (EnvironmentDataMapper) this.mappersProvider.get());
    }
}
