/*
 * Dagger factory that assembles an ExperimentsFetcher from six dependencies: an
 * ExperimentsRequest, an ExperimentsHolder, an ExperimentsParser, a ServerDateReporter, an
 * AnalyticalIdentifiersProvider and an EnvironmentDataMapper. get() pulls each one from its
 * provider, casts it to the constructor's type and calls createInstance, so every call yields a
 * new fetcher. The ExperimentsParser it takes is the type ReporterFlagsFactory builds.
 */
package com.yandex.passport.internal.flags.experiments;

import com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider;
import com.yandex.passport.data.network.ExperimentsRequest;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.report.reporters.ServerDateReporter;

public final class ExperimentsProviderFactory implements dagger.internal.Factory {
    private final javax.inject.Provider analyticsProvider;
    private final javax.inject.Provider dataNetworkProvider;
    private final javax.inject.Provider experimentsProvider;
    private final javax.inject.Provider flagsProvider;
    private final javax.inject.Provider mappersProvider;
    private final javax.inject.Provider reporterProvider;

    /**
     * The constructor's argument positions define the binding, not the field names. Position one
     * feeds the request, two the holder, three the parser, four the reporter, five the analytics
     * identifiers and six the mapper. create() keeps this order, so swapping two providers of
     * different types shows up only as a ClassCastException when get() runs.
     */
    public ExperimentsProviderFactory(javax.inject.Provider dataNetworkProvider, javax.inject.Provider flagsProvider, javax.inject.Provider experimentsProvider, javax.inject.Provider reporterProvider, javax.inject.Provider analyticsProvider, javax.inject.Provider mappersProvider) {
        this.dataNetworkProvider = dataNetworkProvider;
        this.flagsProvider = flagsProvider;
        this.experimentsProvider = experimentsProvider;
        this.reporterProvider = reporterProvider;
        this.analyticsProvider = analyticsProvider;
        this.mappersProvider = mappersProvider;
    }

    public static ExperimentsProviderFactory create(javax.inject.Provider dataNetworkProvider, javax.inject.Provider flagsProvider, javax.inject.Provider experimentsProvider, javax.inject.Provider reporterProvider, javax.inject.Provider analyticsProvider, javax.inject.Provider mappersProvider) {
        return new ExperimentsProviderFactory(dataNetworkProvider, flagsProvider, experimentsProvider, reporterProvider, analyticsProvider, mappersProvider);
    }

    /**
     * Parameters are positional and are passed straight through to the ExperimentsFetcher
     * constructor. The ExperimentsHolder arrives as apiError and the ExperimentsParser as
     * availability.
     */
    public static ExperimentsFetcher createInstance(ExperimentsRequest experimentsRequest, ExperimentsHolder apiError, ExperimentsParser availability, ServerDateReporter serverDateReporter, AnalyticalIdentifiersProvider analyticalIdentifiersProvider, EnvironmentDataMapper environmentDataMapper) {
        return new ExperimentsFetcher(experimentsRequest, apiError, availability, serverDateReporter, analyticalIdentifiersProvider, environmentDataMapper);
    }

    @Override
    public ExperimentsFetcher get() {
        // The field names do not match the types. flagsProvider must yield an ExperimentsHolder and
        // experimentsProvider an ExperimentsParser.
        return createInstance((ExperimentsRequest) this.dataNetworkProvider.get(), (ExperimentsHolder) this.flagsProvider.get(), (ExperimentsParser) this.experimentsProvider.get(), (ServerDateReporter) this.reporterProvider.get(), (AnalyticalIdentifiersProvider) this.analyticsProvider.get(), (EnvironmentDataMapper) this.mappersProvider.get());
    }
}
