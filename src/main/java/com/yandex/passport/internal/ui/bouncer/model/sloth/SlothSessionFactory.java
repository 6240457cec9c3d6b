/*
 * Supplies SlothComponentFactory objects. get() takes a SlothDependenciesFactory and a
 * PerformConfiguration from its two providers, in that order, and newInstance passes both to the
 * constructor. Each call to get() builds a new SlothComponentFactory; whether the two dependencies
 * are shared depends on what the providers return.
 */
package com.yandex.passport.internal.ui.bouncer.model.sloth;

import com.yandex.passport.internal.sloth.SlothDependenciesFactory;

/**
 * Builds the factory of the bouncer's sloth sessions (SlothComponentFactory).
 */
public final class SlothSessionFactory implements dagger.internal.Factory<SlothComponentFactory> {
    private final javax.inject.Provider dependenciesFactoryProvider;
    private final javax.inject.Provider performConfigurationProvider;

    public SlothSessionFactory(final javax.inject.Provider dependenciesFactoryProvider, final javax.inject.Provider performConfigurationProvider) {
        this.dependenciesFactoryProvider = dependenciesFactoryProvider;
        this.performConfigurationProvider = performConfigurationProvider;
    }

    @Override
    public SlothComponentFactory get() {
        // Both providers are asked on every call and their values are cast from raw types, so a
        // wrong type throws ClassCastException before anything is built.
        return newInstance((SlothDependenciesFactory) dependenciesFactoryProvider.get(), (PerformConfiguration) performConfigurationProvider.get());
    }

    public static SlothSessionFactory create(final javax.inject.Provider dependenciesFactoryProvider, final javax.inject.Provider performConfigurationProvider) {
        return new SlothSessionFactory(dependenciesFactoryProvider, performConfigurationProvider);
    }

    public static SlothComponentFactory newInstance(final SlothDependenciesFactory dependenciesFactory, final PerformConfiguration performConfiguration) {
        return new SlothComponentFactory(dependenciesFactory, performConfiguration);
    }
}
