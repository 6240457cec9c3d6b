/*
 * Builds a UserMenuSloth from a UserMenuDependenciesBuilder, the SlothUiDependencies and a
 * MenuWishHandler. Each of these is pulled from its own provider on every get(), so every call
 * constructs a new sloth.
 */
package com.yandex.passport.internal.ui.sloth.menu;

import com.yandex.passport.internal.ui.bouncer.sloth.SlothUiDependencies;

public final class MenuRouterFactory implements dagger.internal.Factory {
    /**
     * This provider is read as a UserMenuDependenciesBuilder and is the first argument given to
     * create().
     */
    private final javax.inject.Provider dependencies;
    private final javax.inject.Provider slothUiDependencies;
    private final javax.inject.Provider wishHandler;

    public MenuRouterFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        this.dependencies = provider;
        this.slothUiDependencies = provider2;
        this.wishHandler = provider3;
    }

    public static MenuRouterFactory create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        return new MenuRouterFactory(provider, provider2, provider3);
    }

    @Override
    public UserMenuSloth get() {
        return provideRouter((UserMenuDependenciesBuilder) this.dependencies.get(), (SlothUiDependencies) this.slothUiDependencies.get(), (MenuWishHandler) this.wishHandler.get());
    }

    /**
     * Forwards the arguments unchanged and in the order received to the UserMenuSloth constructor,
     * with no null checks here.
     */
    public static UserMenuSloth provideRouter(UserMenuDependenciesBuilder userMenuDependenciesBuilder, SlothUiDependencies slothUiDependencies, MenuWishHandler menuWishHandler) {
        return new UserMenuSloth(userMenuDependenciesBuilder, slothUiDependencies, menuWishHandler);
    }
}
