/*
 * Dagger factory that builds a new AuthRouter on each get() call, wrapping the DomikViewModel
 * returned by the injected provider. The static createStep does the same construction without a
 * provider.
 */
package com.yandex.passport.internal.ui.domik;

public final class DomikLoginFactory implements dagger.internal.Factory {
    private final javax.inject.Provider delegate;

    public DomikLoginFactory(javax.inject.Provider ai_provider) {
        this.delegate = ai_provider;
    }

    public static DomikLoginFactory create(javax.inject.Provider ai_provider) {
        return new DomikLoginFactory(ai_provider);
    }

    public static AuthRouter createStep(DomikViewModel domikViewModel) {
        return new AuthRouter(domikViewModel);
    }

    @Override
    public AuthRouter get() {
        return createStep((DomikViewModel) this.delegate.get());
    }
}
