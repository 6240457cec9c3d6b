/*
 * Reads ProgressProperties from a UserMenuActivityModule whenever get() or provideProperties is
 * called. A null from the module fails Dagger's not-null check with a NullPointerException rather
 * than being passed on. Nothing is cached here, so each call reflects what the module returns at
 * that moment.
 */
package com.yandex.passport.internal.ui.sloth.menu;

import com.yandex.passport.internal.properties.ProgressProperties;

public final class MenuPropertiesFactory implements dagger.internal.Factory {
    private final UserMenuActivityModule dependencies;

    public MenuPropertiesFactory(UserMenuActivityModule userMenuActivityModule) {
        this.dependencies = userMenuActivityModule;
    }

    public static MenuPropertiesFactory create(UserMenuActivityModule userMenuActivityModule) {
        return new MenuPropertiesFactory(userMenuActivityModule);
    }

    @Override
    public ProgressProperties get() {
        return provideProperties(this.dependencies);
    }

    public static ProgressProperties provideProperties(UserMenuActivityModule userMenuActivityModule) {
        return (ProgressProperties) dagger.internal.Preconditions.checkNotNullFromProvides(userMenuActivityModule.getProgressProperties());
    }
}
