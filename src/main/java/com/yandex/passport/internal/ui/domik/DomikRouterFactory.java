/*
 * Dagger factory that builds a new DomikDialogNavigator on each get() call, wrapping whichever
 * DomikViewModel the injected provider returns. The static createRouter performs the same
 * construction directly, for callers that already hold a view model.
 */
package com.yandex.passport.internal.ui.domik;

public final class DomikRouterFactory implements dagger.internal.Factory {
    private final javax.inject.Provider delegate;

    public DomikRouterFactory(javax.inject.Provider ai_provider) {
        this.delegate = ai_provider;
    }

    public static DomikRouterFactory create(javax.inject.Provider ai_provider) {
        return new DomikRouterFactory(ai_provider);
    }

    public static DomikDialogNavigator createRouter(DomikViewModel domikViewModel) {
        return new DomikDialogNavigator(domikViewModel);
    }

    @Override
    public DomikDialogNavigator get() {
        return createRouter((DomikViewModel) this.delegate.get());
    }
}
