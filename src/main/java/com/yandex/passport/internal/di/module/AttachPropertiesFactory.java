package com.yandex.passport.internal.di.module;

import com.yandex.passport.api.limited.LimitedAccess;
import com.yandex.passport.internal.properties.PassportProperties2;

/**
 * Running this factory only triggers provideLimitedApi with the resolved properties; the module's
 * return value is dropped.
 */
public final class AttachPropertiesFactory implements oi.e_2 {
    private final PassportAppModule module;
    private final Ai.a_2 propertiesProvider;

    public AttachPropertiesFactory(PassportAppModule passportAppModule, Ai.a_2 provider) {
        this.module = passportAppModule;
        this.propertiesProvider = provider;
    }

    public static AttachPropertiesFactory create(PassportAppModule passportAppModule, Ai.a_2 provider) {
        return new AttachPropertiesFactory(passportAppModule, provider);
    }

    // The module call is made for its effect only; the factory always yields null.
    public static LimitedAccess attachProperties(PassportAppModule passportAppModule, PassportProperties2 properties2) {
        passportAppModule.provideLimitedApi(properties2);
        return null;
    }

    public LimitedAccess getLimitedAccess() {
        attachProperties(this.module, (PassportProperties2) this.propertiesProvider.get());
        return null;
    }

    @Override
    public Object get() {
        // Still resolves the properties provider and calls the module each time, yet always hands
        // null to the caller.
        getLimitedAccess();
        return null;
    }
}
