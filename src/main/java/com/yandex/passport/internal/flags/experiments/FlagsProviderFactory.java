package com.yandex.passport.internal.flags.experiments;

import com.yandex.passport.internal.flags.ExperimentFlagResolver;

public final class FlagsProviderFactory implements di.InstanceFactory {
    private final inject.InstanceProvider flagsHelperProvider;
    private final inject.InstanceProvider flagsProvider;

    public FlagsProviderFactory(inject.InstanceProvider flagsHelperProvider, inject.InstanceProvider flagsProvider) {
        this.flagsHelperProvider = flagsHelperProvider;
        this.flagsProvider = flagsProvider;
    }

    public static FlagsProviderFactory create(inject.InstanceProvider flagsHelperProvider, inject.InstanceProvider flagsProvider) {
        return new FlagsProviderFactory(flagsHelperProvider, flagsProvider);
    }

    public static ExperimentsCollector createInstance(OverridesStorage overridesStorage, ExperimentFlagResolver experimentFlagResolver) {
        return new ExperimentsCollector(overridesStorage, experimentFlagResolver);
    }

    @Override
    public ExperimentsCollector get() {
        // flagsHelperProvider must yield the OverridesStorage and flagsProvider the
        // ExperimentFlagResolver. Each call builds a new ExperimentsCollector, so overrides come
        // from whatever storage instance the provider returns.
        return createInstance((OverridesStorage) this.flagsHelperProvider.get(), (ExperimentFlagResolver) this.flagsProvider.get());
    }
}
