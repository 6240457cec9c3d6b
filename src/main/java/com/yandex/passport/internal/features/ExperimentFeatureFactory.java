/*
 * Dagger factory that builds a new FeatureFlags around an ExperimentFlagResolver taken from the
 * injected provider on each get call.
 */
package com.yandex.passport.internal.features;

import javax.inject.Provider;

import com.yandex.passport.internal.flags.ExperimentFlagResolver;

import dagger.internal.Factory;

public final class ExperimentFeatureFactory implements Factory {
    private final Provider provider;

    public ExperimentFeatureFactory(Provider provider) {
        this.provider = provider;
    }

    public static ExperimentFeatureFactory create(Provider provider) {
        return new ExperimentFeatureFactory(provider);
    }

    public static FeatureFlags createFeature(ExperimentFlagResolver flag) {
        return new FeatureFlags(flag);
    }

    @Override
    public FeatureFlags get() {
        // The provider is untyped, so its value is cast here, and a value of any other type fails
        // with a ClassCastException.
        return createFeature((ExperimentFlagResolver) this.provider.get());
    }
}
