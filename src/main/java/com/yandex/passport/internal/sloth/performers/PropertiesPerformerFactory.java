/*
 * Creates a GetXTokenClientIdPerformer around PassportProperties obtained from an injected
 * provider. The provider is resolved only in get(), which builds a new performer per call.
 */
package com.yandex.passport.internal.sloth.performers;

import com.yandex.passport.internal.properties.PassportProperties;

public final class PropertiesPerformerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider passportPropertiesProvider;

    public PropertiesPerformerFactory(javax.inject.Provider passportPropertiesProvider) {
        this.passportPropertiesProvider = passportPropertiesProvider;
    }

    public static PropertiesPerformerFactory create(javax.inject.Provider passportPropertiesProvider) {
        return new PropertiesPerformerFactory(passportPropertiesProvider);
    }

    public static GetXTokenClientIdPerformer newInstance(PassportProperties passportProperties) {
        return new GetXTokenClientIdPerformer(passportProperties);
    }

    @Override
    public GetXTokenClientIdPerformer get() {
        // This is the only place the provider is queried, and the cast to PassportProperties
        // throws ClassCastException on any other value.
        return newInstance((PassportProperties) this.passportPropertiesProvider.get());
    }
}
