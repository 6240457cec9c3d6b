/*
 * Builds ExperimentFlagResolver instances for Dagger from four collaborators: a
 * FeatureFlagResolver, an ExperimentsHolder, an OverridesStorage and an ExperimentsStorage. Every
 * get call reads each provider once and constructs a new resolver from the results.
 */
package com.yandex.passport.internal.flags;

import com.yandex.passport.internal.flags.experiments.ExperimentsHolder;
import com.yandex.passport.internal.flags.experiments.ExperimentsStorage;
import com.yandex.passport.internal.flags.experiments.OverridesStorage;

public final class ExperimentFlagsFactory implements dagger.internal.Factory {
    private final javax.inject.Provider flagsProvider;
    private final javax.inject.Provider experimentsHolderProvider;
    private final javax.inject.Provider overridesStorageProvider;
    private final javax.inject.Provider experimentsStorageProvider;

    /**
     * Argument order must match createExperimentFlags: flags, holder, overrides, then experiments
     * storage; because the providers are untyped, a swap shows up only as a ClassCastException
     * inside get.
     */
    public ExperimentFlagsFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4) {
        this.flagsProvider = provider;
        this.experimentsHolderProvider = provider2;
        this.overridesStorageProvider = provider3;
        this.experimentsStorageProvider = provider4;
    }

    public static ExperimentFlagsFactory create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4) {
        return new ExperimentFlagsFactory(provider, provider2, provider3, provider4);
    }

    /**
     * Static entry that skips the providers, for callers already holding all four values; it adds
     * no checks of its own and passes the arguments straight through.
     */
    public static ExperimentFlagResolver createExperimentFlags(FeatureFlagResolver featureFlagResolver, ExperimentsHolder experimentsHolder, OverridesStorage overridesStorage, ExperimentsStorage experimentsStorage) {
        return new ExperimentFlagResolver(featureFlagResolver, experimentsHolder, overridesStorage, experimentsStorage);
    }

    @Override
    public ExperimentFlagResolver get() {
        return createExperimentFlags((FeatureFlagResolver) this.flagsProvider.get(), (ExperimentsHolder) this.experimentsHolderProvider.get(), (OverridesStorage) this.overridesStorageProvider.get(), (ExperimentsStorage) this.experimentsStorageProvider.get());
    }
}
