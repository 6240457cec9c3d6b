/*
 * Exposes the UserMenuProperties held by a UserMenuActivityModule. Both get() and
 * provideUserMenuProperties read the module on every call. A null result is rejected through
 * Dagger's not-null check, which throws a NullPointerException.
 */
package com.yandex.passport.internal.ui.sloth.menu;

import com.yandex.passport.internal.properties.UserMenuProperties;

public final class UserMenuPropertiesFactory implements dagger.internal.Factory {
    private final UserMenuActivityModule dependencies;

    public UserMenuPropertiesFactory(UserMenuActivityModule userMenuActivityModule) {
        this.dependencies = userMenuActivityModule;
    }

    public static UserMenuPropertiesFactory create(UserMenuActivityModule userMenuActivityModule) {
        return new UserMenuPropertiesFactory(userMenuActivityModule);
    }

    @Override
    public UserMenuProperties get() {
        return provideUserMenuProperties(this.dependencies);
    }

    public static UserMenuProperties provideUserMenuProperties(UserMenuActivityModule userMenuActivityModule) {
        // No value is cached, so each call returns whatever the module supplies at that moment.
        return (UserMenuProperties) dagger.internal.Preconditions.checkNotNullFromProvides(userMenuActivityModule.getUserMenuProperties());
    }
}
