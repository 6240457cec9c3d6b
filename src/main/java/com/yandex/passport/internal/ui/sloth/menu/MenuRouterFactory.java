package com.yandex.passport.internal.ui.sloth.menu;

import com.yandex.passport.internal.ui.bouncer.sloth.SlothUiDependencies;

public final class MenuRouterFactory implements oi.e_2 {
    private final Ai.a_2 dependencies;
    private final Ai.a_2 slothUiDependencies;
    private final Ai.a_2 wishHandler;

    /**
     * Order is dependencies builder, sloth UI dependencies, wish handler, matching provideRouter.
     */
    public MenuRouterFactory(Ai.a_2 provider, Ai.a_2 provider2, Ai.a_2 provider3) {
        this.dependencies = provider;
        this.slothUiDependencies = provider2;
        this.wishHandler = provider3;
    }

    public static MenuRouterFactory create(Ai.a_2 provider, Ai.a_2 provider2, Ai.a_2 provider3) {
        return new MenuRouterFactory(provider, provider2, provider3);
    }

    @Override
    public UserMenuSloth get() {
        // Each call fetches all three and builds a new UserMenuSloth; a provider of the wrong type
        // fails with ClassCastException here.
        return provideRouter((UserMenuDependenciesBuilder) this.dependencies.get(), (SlothUiDependencies) this.slothUiDependencies.get(), (MenuWishHandler) this.wishHandler.get());
    }

    public static UserMenuSloth provideRouter(UserMenuDependenciesBuilder userMenuDependenciesBuilder, SlothUiDependencies slothUiDependencies, MenuWishHandler menuWishHandler) {
        return new UserMenuSloth(userMenuDependenciesBuilder, slothUiDependencies, menuWishHandler);
    }
}
