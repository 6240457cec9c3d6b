/*
 * Supplies RoundaboutPresenter objects from four providers: coroutine dispatchers, the list
 * adapter, the bouncer reporter and an experiment flag resolver. create only stores the providers.
 * get() asks each provider, casts the results and calls newInstance, which passes them to the
 * constructor in the same order. Each get() yields a new presenter, but the adapter it holds may
 * be shared if its provider returns one instance.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.flags.ExperimentFlagResolver;
import com.yandex.passport.internal.report.reporters.BouncerReporter;

/**
 * Builds the chooser's presenter, which turns the loaded accounts into its rows.
 */
public final class RoundaboutAccountProcessingFactory_Factory implements dagger.internal.Factory<RoundaboutPresenter> {
    private final javax.inject.Provider dispatchersProvider;
    /**
     * Supplies the same RoundaboutAdapter type that RoundaboutInnerUiFactory_Factory hands to
     * RoundaboutView. The presenter and the view can therefore work on one adapter when both
     * providers return the same instance.
     */
    private final javax.inject.Provider adapterProvider;
    private final javax.inject.Provider reporterProvider;
    /**
     * Whatever this provider returns is cast in get() to ExperimentFlagResolver.
     */
    private final javax.inject.Provider flagRepositoryProvider;

    public RoundaboutAccountProcessingFactory_Factory(final javax.inject.Provider dispatchersProvider, final javax.inject.Provider adapterProvider, final javax.inject.Provider reporterProvider, final javax.inject.Provider flagRepositoryProvider) {
        this.dispatchersProvider = dispatchersProvider;
        this.adapterProvider = adapterProvider;
        this.reporterProvider = reporterProvider;
        this.flagRepositoryProvider = flagRepositoryProvider;
    }

    @Override
    public RoundaboutPresenter get() {
        return newInstance((CoroutineDispatchers) dispatchersProvider.get(), (RoundaboutAdapter) adapterProvider.get(), (BouncerReporter) reporterProvider.get(), (ExperimentFlagResolver) flagRepositoryProvider.get());
    }

    public static RoundaboutAccountProcessingFactory_Factory create(final javax.inject.Provider dispatchersProvider, final javax.inject.Provider adapterProvider, final javax.inject.Provider reporterProvider, final javax.inject.Provider flagRepositoryProvider) {
        return new RoundaboutAccountProcessingFactory_Factory(dispatchersProvider, adapterProvider, reporterProvider, flagRepositoryProvider);
    }

    public static RoundaboutPresenter newInstance(final CoroutineDispatchers dispatchers, final RoundaboutAdapter adapter, final BouncerReporter reporter, final ExperimentFlagResolver flagRepository) {
        return new RoundaboutPresenter(dispatchers, adapter, reporter, flagRepository);
    }
}
