/*
 * Dagger factory that produces a new SsoEligibilityChecker from the passport properties and
 * experiment flag resolver on each get(). newInstance allows construction without providers.
 */
package com.yandex.passport.internal.sso;

import com.yandex.passport.internal.flags.ExperimentFlagResolver;
import com.yandex.passport.internal.properties.PassportProperties;

public final class SsoFlagsFactory implements dagger.internal.Factory {

    /**
     * Kept untyped, so the casts in get() are what bind each provider to PassportProperties and
     * ExperimentFlagResolver.
     */
    private final javax.inject.Provider passportPropertiesProvider;
    private final javax.inject.Provider experimentFlagResolverProvider;

    public SsoFlagsFactory(
        javax.inject.Provider passportPropertiesProvider,
        javax.inject.Provider experimentFlagResolverProvider) {
        this.passportPropertiesProvider = passportPropertiesProvider;
        this.experimentFlagResolverProvider = experimentFlagResolverProvider;
    }

    public static SsoFlagsFactory create(javax.inject.Provider passportPropertiesProvider,
        javax.inject.Provider experimentFlagResolverProvider) {
        return new SsoFlagsFactory(passportPropertiesProvider, experimentFlagResolverProvider);
    }

    public static SsoEligibilityChecker newInstance(
        PassportProperties passportProperties,
        ExperimentFlagResolver experimentFlagResolver) {
        return new SsoEligibilityChecker(passportProperties, experimentFlagResolver);
    }

    /**
     * Providers are read in the same order as newInstance's parameters, and no result is cached
     * between calls.
     */
    @Override
    public SsoEligibilityChecker get() {
        return newInstance((PassportProperties) passportPropertiesProvider.get(),
            (ExperimentFlagResolver) experimentFlagResolverProvider.get());
    }
}
