package com.yandex.passport.internal.features;

import javax.inject.Provider;

import com.yandex.passport.internal.flags.ExperimentFlagResolver;

import dagger.internal.Factory;

public final class ExperimentFeatureFactory implements e_2 {
    private final a_2 provider;

    public ExperimentFeatureFactory(a_2 provider) {
        this.provider = provider;
    }

    public static ExperimentFeatureFactory create(a_2 provider) {
        return new ExperimentFeatureFactory(provider);
    }

    public static FeatureFlags createFeature(ExperimentFlagResolver flag) {
        return new FeatureFlags(flag);
    }

    /**
     * Builds a new FeatureFlags on every call. The provider must yield an ExperimentFlagResolver,
     * or the cast throws.
     */
    @Override
    public FeatureFlags get() {
        return createFeature((ExperimentFlagResolver) this.provider.get());
    }
}
