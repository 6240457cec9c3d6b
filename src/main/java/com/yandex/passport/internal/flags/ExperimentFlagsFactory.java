package com.yandex.passport.internal.flags;

import com.yandex.passport.internal.flags.experiments.ExperimentsHolder;
import com.yandex.passport.internal.flags.experiments.ExperimentsStorage;
import com.yandex.passport.internal.flags.experiments.OverridesStorage;

public final class ExperimentFlagsFactory implements oi.e_2 {
    private final Ai.a_2 flagsProvider;
    private final Ai.a_2 experimentsHolderProvider;
    private final Ai.a_2 overridesStorageProvider;
    private final Ai.a_2 experimentsStorageProvider;

    /**
     * Pass the providers in this order: FeatureFlagResolver, ExperimentsHolder, OverridesStorage,
     * ExperimentsStorage. get() casts them by position and throws ClassCastException on a
     * mismatch.
     */
    public ExperimentFlagsFactory(Ai.a_2 provider, Ai.a_2 provider2, Ai.a_2 provider3, Ai.a_2 provider4) {
        this.flagsProvider = provider;
        this.experimentsHolderProvider = provider2;
        this.overridesStorageProvider = provider3;
        this.experimentsStorageProvider = provider4;
    }

    public static ExperimentFlagsFactory create(Ai.a_2 provider, Ai.a_2 provider2, Ai.a_2 provider3, Ai.a_2 provider4) {
        return new ExperimentFlagsFactory(provider, provider2, provider3, provider4);
    }

    public static ExperimentFlagResolver createExperimentFlags(FeatureFlagResolver featureFlagResolver, ExperimentsHolder experimentsHolder, OverridesStorage overridesStorage, ExperimentsStorage experimentsStorage) {
        return new ExperimentFlagResolver(featureFlagResolver, experimentsHolder, overridesStorage, experimentsStorage);
    }

    /**
     * Nothing is cached. Every call reads all four providers from left to right and builds a new
     * ExperimentFlagResolver, so each provider decides whether its value is shared.
     */
    @Override
    public ExperimentFlagResolver get() {
        return createExperimentFlags((FeatureFlagResolver) this.flagsProvider.get(), (ExperimentsHolder) this.experimentsHolderProvider.get(), (OverridesStorage) this.overridesStorageProvider.get(), (ExperimentsStorage) this.experimentsStorageProvider.get());
    }
}
