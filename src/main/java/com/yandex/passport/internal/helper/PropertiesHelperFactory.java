package com.yandex.passport.internal.helper;

import com.yandex.passport.internal.properties.PassportProperties;

public final class PropertiesHelperFactory implements dagger.internal.Factory {
    private final javax.inject.Provider propertiesProvider;

    public PropertiesHelperFactory(javax.inject.Provider propertiesProvider) {
        this.propertiesProvider = propertiesProvider;
    }

    public static PropertiesHelperFactory create(javax.inject.Provider propertiesProvider) {
        return new PropertiesHelperFactory(propertiesProvider);
    }

    public static LocaleHelper createInstance(PassportProperties passportProperties2) {
        return new LocaleHelper(passportProperties2);
    }

    @Override
    public LocaleHelper get() {
        // Returns a new LocaleHelper per call over the PassportProperties from
        // propertiesProvider. Any other bound type fails at this cast.
        return createInstance((PassportProperties) this.propertiesProvider.get());
    }
}
