/*
 * Supplies PerformConfiguration objects to dependency injection by wrapping one provider. get()
 * takes a SlothPerformerProvider from that provider and hands it to newInstance, which calls the
 * constructor. Each call to get() makes a new configuration.
 */
package com.yandex.passport.internal.ui.bouncer.model.sloth;

import com.yandex.passport.internal.sloth.performers.SlothPerformerProvider;

/**
 * Builds the bouncer's sloth perform configuration over the performers' provider.
 */
public final class SlothBouncerPerformConfigurationFactory implements dagger.internal.Factory<PerformConfiguration> {
    private final javax.inject.Provider performerProviderProvider;

    public SlothBouncerPerformConfigurationFactory(final javax.inject.Provider performerProviderProvider) {
        this.performerProviderProvider = performerProviderProvider;
    }

    @Override
    public PerformConfiguration get() {
        // The raw provider's value is cast here, so a provider that returns another type fails
        // with ClassCastException on this call.
        return newInstance((SlothPerformerProvider) performerProviderProvider.get());
    }

    public static SlothBouncerPerformConfigurationFactory create(final javax.inject.Provider performerProviderProvider) {
        return new SlothBouncerPerformConfigurationFactory(performerProviderProvider);
    }

    public static PerformConfiguration newInstance(final SlothPerformerProvider performerProvider) {
        return new PerformConfiguration(performerProvider);
    }
}
