/*
 * Dagger factory that asks its PassportProperties provider for a value on each get() and wraps it
 * in a new PropertiesState through the static wrap.
 */
package com.yandex.passport.internal.properties;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class PassportProvider implements Factory<PropertiesState> {
    private final Provider<PassportProperties> provider;

    public PassportProvider(Provider<PassportProperties> provider) {
        this.provider = provider;
    }

    public static PassportProvider create(Provider<PassportProperties> provider) {
        return new PassportProvider(provider);
    }

    /**
     * Builds the PropertiesState directly, for a caller that already holds a PassportProperties.
     */
    public static PropertiesState wrap(PassportProperties passportProperties) {
        return new PropertiesState(passportProperties);
    }

    @Override
    public PropertiesState get() {
        return wrap(provider.get());
    }
}
