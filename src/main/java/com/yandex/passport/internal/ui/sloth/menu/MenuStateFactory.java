package com.yandex.passport.internal.ui.sloth.menu;

public final class MenuStateFactory implements oi.e_2 {
    private final Ai.a_2 provider;

    public MenuStateFactory(Ai.a_2 provider) {
        this.provider = provider;
    }

    public static MenuStateFactory create(Ai.a_2 provider) {
        return new MenuStateFactory(provider);
    }

    @Override
    public UserMenuDependenciesFactory get() {
        // The provider must yield a UserMenuCommandRouter, and the cast is checked only when get()
        // runs. A new factory results each time.
        return provideMenuState((UserMenuCommandRouter) this.provider.get());
    }

    public static UserMenuDependenciesFactory provideMenuState(UserMenuCommandRouter userMenuCommandRouter) {
        return new UserMenuDependenciesFactory(userMenuCommandRouter);
    }
}
