/*
 * Hands out SlothController instances through Dagger's Factory. On each call, get() resolves five
 * providers and passes their values to newInstance, which hands them unchanged to the
 * SlothController constructor. The SlothUiDependencies and SlothWishHandler it takes are the same
 * types that BaseSlothUiSettingsFactory_Factory and BouncerSlothWishConsumerFactory_Factory build.
 */
package com.yandex.passport.internal.ui.bouncer.sloth;

import com.yandex.passport.internal.properties.PassportProperties;
import com.yandex.passport.internal.ui.sloth.SlothDependenciesFactory;
import com.yandex.passport.sloth.ui.dependencies.Headers2;

/**
 * Builds the bouncer's web login slab (the sloth page's screen) from the sloth session's app-side
 * parts, the page's view settings, the navigation handler and the web view's headers.
 */
public final class BouncerSlothSlabFactory_Factory implements dagger.internal.Factory<SlothController> {
    private final javax.inject.Provider dependenciesFactoryProvider;
    private final javax.inject.Provider slothUiSettingsProvider;
    private final javax.inject.Provider wishConsumerProvider;
    /**
     * Despite its name, this provider yields the web view's Headers2, as the cast in get() shows.
     */
    private final javax.inject.Provider slothWebViewSettingsProvider;
    private final javax.inject.Provider passportPropertiesProvider;

    public BouncerSlothSlabFactory_Factory(final javax.inject.Provider dependenciesFactoryProvider, final javax.inject.Provider slothUiSettingsProvider, final javax.inject.Provider wishConsumerProvider, final javax.inject.Provider slothWebViewSettingsProvider, final javax.inject.Provider passportPropertiesProvider) {
        this.dependenciesFactoryProvider = dependenciesFactoryProvider;
        this.slothUiSettingsProvider = slothUiSettingsProvider;
        this.wishConsumerProvider = wishConsumerProvider;
        this.slothWebViewSettingsProvider = slothWebViewSettingsProvider;
        this.passportPropertiesProvider = passportPropertiesProvider;
    }

    @Override
    public SlothController get() {
        // Every provider is asked for its value on each call. Because the providers are raw, any
        // of these casts can throw ClassCastException if the graph binds another type.
        return newInstance((SlothDependenciesFactory) dependenciesFactoryProvider.get(), (SlothUiDependencies) slothUiSettingsProvider.get(), (SlothWishHandler) wishConsumerProvider.get(), (Headers2) slothWebViewSettingsProvider.get(), (PassportProperties) passportPropertiesProvider.get());
    }

    public static BouncerSlothSlabFactory_Factory create(final javax.inject.Provider dependenciesFactoryProvider, final javax.inject.Provider slothUiSettingsProvider, final javax.inject.Provider wishConsumerProvider, final javax.inject.Provider slothWebViewSettingsProvider, final javax.inject.Provider passportPropertiesProvider) {
        return new BouncerSlothSlabFactory_Factory(dependenciesFactoryProvider, slothUiSettingsProvider, wishConsumerProvider, slothWebViewSettingsProvider, passportPropertiesProvider);
    }

    /**
     * The parameters keep the order of the SlothController constructor: dependencies factory, UI
     * settings, wish handler, headers, then properties.
     */
    public static SlothController newInstance(final SlothDependenciesFactory dependenciesFactory, final SlothUiDependencies slothUiSettings, final SlothWishHandler wishConsumer, final Headers2 slothWebViewSettings, final PassportProperties passportProperties) {
        return new SlothController(dependenciesFactory, slothUiSettings, wishConsumer, slothWebViewSettings, passportProperties);
    }
}
