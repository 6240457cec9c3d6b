/*
 * A Dagger factory for the form's LoginProperties. Each get() reads them again from the held
 * DomikDependencies through the static getLoginProperties.
 */
package com.yandex.passport.internal.ui.domik.di;

import com.yandex.passport.internal.properties.LoginProperties;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the login properties the sign-in form was opened with, from its DomikDependencies.
 */
public final class GetLoginPropertiesFactory implements Factory<LoginProperties> {
    private final DomikDependencies module;

    public GetLoginPropertiesFactory(DomikDependencies module) {
        this.module = module;
    }

    public static GetLoginPropertiesFactory create(DomikDependencies module) {
        return new GetLoginPropertiesFactory(module);
    }

    public static LoginProperties getLoginProperties(DomikDependencies instance) {
        // Dagger's checkNotNullFromProvides throws a NullPointerException on a null result, so
        // missing properties fail at this point.
        return Preconditions.checkNotNullFromProvides(instance.getLoginProperties());
    }

    @Override
    public LoginProperties get() {
        return getLoginProperties(module);
    }
}
