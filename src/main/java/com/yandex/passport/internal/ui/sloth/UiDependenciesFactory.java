/*
 * Dagger factory that asks SlothActivityParams to build a ViewConfig from the current
 * PassportProperties. Each get() fetches the properties from the provider and calls
 * createUiSettings again, so the settings reflect the properties at the time of the call. A null
 * result makes checkNotNullFromProvides throw a NullPointerException.
 */
package com.yandex.passport.internal.ui.sloth;

import com.yandex.passport.internal.properties.PassportProperties;
import com.yandex.passport.sloth.ui.dependencies.ViewConfig;

public final class UiDependenciesFactory implements dagger.internal.Factory {
    private final SlothActivityParams host;
    private final javax.inject.Provider propertiesProvider;

    public UiDependenciesFactory(SlothActivityParams slothActivityParams, javax.inject.Provider provider) {
        this.host = slothActivityParams;
        this.propertiesProvider = provider;
    }

    public static UiDependenciesFactory create(SlothActivityParams slothActivityParams, javax.inject.Provider provider) {
        return new UiDependenciesFactory(slothActivityParams, provider);
    }

    public static ViewConfig provideUiDependencies(SlothActivityParams slothActivityParams, PassportProperties passportProperties2) {
        return (ViewConfig) dagger.internal.Preconditions.checkNotNullFromProvides(slothActivityParams.createUiSettings(passportProperties2));
    }

    public ViewConfig get() {
        return provideUiDependencies(this.host, (PassportProperties) this.propertiesProvider.get());
    }
}
