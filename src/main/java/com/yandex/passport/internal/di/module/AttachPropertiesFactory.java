/*
 * Supplies a LimitedAccess binding by pulling PassportProperties from the injected provider and
 * passing them to the module's provideLimitedApi. get delegates to getLimitedAccess, which
 * delegates to the static attachProperties, so each get call repeats the module call with whatever
 * the provider returns at that moment.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.api.limited.LimitedAccess;
import com.yandex.passport.internal.properties.PassportProperties;

public final class AttachPropertiesFactory implements dagger.internal.Factory {
    private final PassportAppModule module;
    /**
     * Raw provider; getLimitedAccess casts its value to PassportProperties, so a binding of
     * another type fails there with ClassCastException.
     */
    private final javax.inject.Provider propertiesProvider;

    public AttachPropertiesFactory(PassportAppModule passportAppModule, javax.inject.Provider provider) {
        this.module = passportAppModule;
        this.propertiesProvider = provider;
    }

    public static AttachPropertiesFactory create(PassportAppModule passportAppModule, javax.inject.Provider provider) {
        return new AttachPropertiesFactory(passportAppModule, provider);
    }

    // The module call is made for its effect only; the factory always yields null.
    public static LimitedAccess attachProperties(PassportAppModule passportAppModule, PassportProperties properties2) {
        passportAppModule.provideLimitedApi(properties2);
        return null;
    }

    public LimitedAccess getLimitedAccess() {
        attachProperties(this.module, (PassportProperties) this.propertiesProvider.get());
        return null;
    }

    @Override
    public Object get() {
        getLimitedAccess();
        return null;
    }
}
