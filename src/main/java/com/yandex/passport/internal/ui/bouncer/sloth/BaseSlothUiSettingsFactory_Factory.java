/*
 * Hands out SlothUiDependencies through Dagger's Factory. On every call, get() reads the progress
 * properties, the theme and the host properties from their providers and builds a new instance, so
 * callers of this factory share no settings object.
 */
package com.yandex.passport.internal.ui.bouncer.sloth;

import com.yandex.passport.internal.properties.PassportProperties;
import com.yandex.passport.internal.properties.ProgressProperties;
import com.yandex.passport.internal.ui.sloth.SlothTheme;

/**
 * Builds the web login page's view settings (progress, size, background, theme) from the screen's
 * progress properties and the host's properties.
 */
public final class BaseSlothUiSettingsFactory_Factory implements dagger.internal.Factory<SlothUiDependencies> {
    /**
     * These providers are raw, and the casts in get() fix the type each must return. A provider
     * bound to another type surfaces as ClassCastException on get(), not at construction.
     */
    private final javax.inject.Provider progressPropertiesProvider;
    private final javax.inject.Provider themeProvider;
    private final javax.inject.Provider propertiesProvider;

    public BaseSlothUiSettingsFactory_Factory(final javax.inject.Provider progressPropertiesProvider, final javax.inject.Provider themeProvider, final javax.inject.Provider propertiesProvider) {
        this.progressPropertiesProvider = progressPropertiesProvider;
        this.themeProvider = themeProvider;
        this.propertiesProvider = propertiesProvider;
    }

    @Override
    public SlothUiDependencies get() {
        return newInstance((ProgressProperties) progressPropertiesProvider.get(), (SlothTheme) themeProvider.get(), (PassportProperties) propertiesProvider.get());
    }

    public static BaseSlothUiSettingsFactory_Factory create(final javax.inject.Provider progressPropertiesProvider, final javax.inject.Provider themeProvider, final javax.inject.Provider propertiesProvider) {
        return new BaseSlothUiSettingsFactory_Factory(progressPropertiesProvider, themeProvider, propertiesProvider);
    }

    /**
     * The arguments match the order of the SlothUiDependencies constructor: progress properties,
     * then theme, then host properties. create() and the factory's constructor take the providers
     * in that same order.
     */
    public static SlothUiDependencies newInstance(final ProgressProperties progressProperties, final SlothTheme theme, final PassportProperties properties) {
        return new SlothUiDependencies(progressProperties, theme, properties);
    }
}
