/*
 * Builds an AuthSdkComponentHolder from a SlothDependenciesFactory and an ActivityWishHandler,
 * each taken from its own injected provider. Every get() queries both providers again and
 * constructs a fresh holder, so whether holders share inputs depends on how those providers are
 * scoped.
 */
package com.yandex.passport.internal.ui.sloth.authsdk;

import com.yandex.passport.internal.ui.sloth.ActivityWishHandler;
import com.yandex.passport.internal.ui.sloth.SlothDependenciesFactory;

public final class AuthSdkStateFactory implements dagger.internal.Factory {
    /**
     * This provider is read as a SlothDependenciesFactory, and uiProvider as the
     * ActivityWishHandler.
     */
    private final javax.inject.Provider loginProvider;
    private final javax.inject.Provider uiProvider;

    public AuthSdkStateFactory(javax.inject.Provider provider, javax.inject.Provider provider2) {
        this.loginProvider = provider;
        this.uiProvider = provider2;
    }

    public static AuthSdkStateFactory create(javax.inject.Provider provider, javax.inject.Provider provider2) {
        return new AuthSdkStateFactory(provider, provider2);
    }

    @Override
    public AuthSdkComponentHolder get() {
        // If a provider yields another type than the one it is cast to, get() fails with a
        // ClassCastException before any holder is built.
        return provideState((SlothDependenciesFactory) this.loginProvider.get(), (ActivityWishHandler) this.uiProvider.get());
    }

    public static AuthSdkComponentHolder provideState(SlothDependenciesFactory slothDependenciesFactory, ActivityWishHandler activityWishHandler) {
        return new AuthSdkComponentHolder(slothDependenciesFactory, activityWishHandler);
    }
}
