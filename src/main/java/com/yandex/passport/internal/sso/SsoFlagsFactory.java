package com.yandex.passport.internal.sso;

import com.yandex.passport.internal.flags.ExperimentFlagResolver;
import com.yandex.passport.internal.properties.PassportProperties2;

/**
 * Each get() returns a new SsoEligibilityChecker built from the current properties and flag
 * resolver; no instance is cached.
 */
public final class SsoFlagsFactory implements oi.e_2 {

    private final Ai.a_2 passportPropertiesProvider;
    private final Ai.a_2 experimentFlagResolverProvider;

    /**
     * Both providers share one type. Swapping them compiles but fails with ClassCastException at
     * get().
     */
    public SsoFlagsFactory(
        Ai.a_2 passportPropertiesProvider,
        Ai.a_2 experimentFlagResolverProvider) {
        this.passportPropertiesProvider = passportPropertiesProvider;
        this.experimentFlagResolverProvider = experimentFlagResolverProvider;
    }

    public static SsoFlagsFactory create(Ai.a_2 passportPropertiesProvider,
        Ai.a_2 experimentFlagResolverProvider) {
        return new SsoFlagsFactory(passportPropertiesProvider, experimentFlagResolverProvider);
    }

    public static SsoEligibilityChecker newInstance(
        PassportProperties2 passportProperties,
        ExperimentFlagResolver experimentFlagResolver) {
        return new SsoEligibilityChecker(passportProperties, experimentFlagResolver);
    }

    @Override
    public SsoEligibilityChecker get() {
        return newInstance((PassportProperties2) passportPropertiesProvider.get(),
            (ExperimentFlagResolver) experimentFlagResolverProvider.get());
    }
}
