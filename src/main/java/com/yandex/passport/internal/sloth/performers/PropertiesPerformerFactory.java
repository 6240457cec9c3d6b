package com.yandex.passport.internal.sloth.performers;

import com.yandex.passport.internal.properties.PassportProperties;

/**
 * Builds a GetXTokenClientIdPerformer from PassportProperties fetched on each get(). The cast
 * throws ClassCastException if the field yields any other type.
 */
public final class PropertiesPerformerFactory implements oi.e_2 {
    private final Ai.a_2 passportPropertiesProvider;

    public PropertiesPerformerFactory(Ai.a_2 passportPropertiesProvider) {
        this.passportPropertiesProvider = passportPropertiesProvider;
    }

    public static PropertiesPerformerFactory create(Ai.a_2 passportPropertiesProvider) {
        return new PropertiesPerformerFactory(passportPropertiesProvider);
    }

    public static GetXTokenClientIdPerformer newInstance(PassportProperties passportProperties) {
        return new GetXTokenClientIdPerformer(passportProperties);
    }

    @Override
    public GetXTokenClientIdPerformer get() {
        return newInstance((PassportProperties) this.passportPropertiesProvider.get());
    }
}
