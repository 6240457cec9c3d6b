/*
 * Wraps the UserMenuCommandRouter from an injected provider in a new UserMenuDependenciesFactory
 * on each get(). provideMenuState takes the router directly, for callers that already hold one.
 */
package com.yandex.passport.internal.ui.sloth.menu;

public final class MenuStateFactory implements dagger.internal.Factory {
    /**
     * This provider must yield a UserMenuCommandRouter, since get() casts to that type.
     */
    private final javax.inject.Provider provider;

    public MenuStateFactory(javax.inject.Provider provider) {
        this.provider = provider;
    }

    public static MenuStateFactory create(javax.inject.Provider provider) {
        return new MenuStateFactory(provider);
    }

    @Override
    public UserMenuDependenciesFactory get() {
        return provideMenuState((UserMenuCommandRouter) this.provider.get());
    }

    public static UserMenuDependenciesFactory provideMenuState(UserMenuCommandRouter userMenuCommandRouter) {
        return new UserMenuDependenciesFactory(userMenuCommandRouter);
    }
}
