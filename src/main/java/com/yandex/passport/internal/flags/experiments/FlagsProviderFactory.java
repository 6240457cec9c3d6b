/*
 * Dagger factory that builds an ExperimentsCollector from an OverridesStorage and an
 * ExperimentFlagResolver. get() resolves both providers and calls createInstance, producing a new
 * collector on each call.
 */
package com.yandex.passport.internal.flags.experiments;

import com.yandex.passport.internal.flags.ExperimentFlagResolver;

public final class FlagsProviderFactory implements dagger.internal.Factory {
    private final javax.inject.Provider flagsHelperProvider;
    private final javax.inject.Provider flagsProvider;

    public FlagsProviderFactory(javax.inject.Provider flagsHelperProvider, javax.inject.Provider flagsProvider) {
        this.flagsHelperProvider = flagsHelperProvider;
        this.flagsProvider = flagsProvider;
    }

    public static FlagsProviderFactory create(javax.inject.Provider flagsHelperProvider, javax.inject.Provider flagsProvider) {
        return new FlagsProviderFactory(flagsHelperProvider, flagsProvider);
    }

    public static ExperimentsCollector createInstance(OverridesStorage overridesStorage, ExperimentFlagResolver experimentFlagResolver) {
        return new ExperimentsCollector(overridesStorage, experimentFlagResolver);
    }

    @Override
    public ExperimentsCollector get() {
        // flagsHelperProvider must yield an OverridesStorage, the type ContextExperimentsFactory
        // builds, and flagsProvider must yield an ExperimentFlagResolver. A different binding
        // fails at the cast.
        return createInstance((OverridesStorage) this.flagsHelperProvider.get(), (ExperimentFlagResolver) this.flagsProvider.get());
    }
}
