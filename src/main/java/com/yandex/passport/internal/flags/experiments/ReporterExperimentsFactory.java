/*
 * Dagger factory that wraps an ExperimentsExcluder in a new RestrictionsFilter each time get()
 * runs. createInstance does the construction, so it can also be called without a provider.
 */
package com.yandex.passport.internal.flags.experiments;

public final class ReporterExperimentsFactory implements dagger.internal.Factory {
    private final javax.inject.Provider networkProvider;

    public ReporterExperimentsFactory(javax.inject.Provider networkProvider) {
        this.networkProvider = networkProvider;
    }

    public static ReporterExperimentsFactory create(javax.inject.Provider networkProvider) {
        return new ReporterExperimentsFactory(networkProvider);
    }

    public static RestrictionsFilter createInstance(ExperimentsExcluder experimentsExcluder) {
        return new RestrictionsFilter(experimentsExcluder);
    }

    @Override
    public RestrictionsFilter get() {
        // networkProvider must yield an ExperimentsExcluder; anything else throws
        // ClassCastException here.
        return createInstance((ExperimentsExcluder) this.networkProvider.get());
    }
}
