package com.yandex.passport.internal.ui.domik;

/**
 * Each get() builds a new navigator around whatever view model the delegate returns at that
 * moment, so nothing is cached here.
 */
public final class DomikRouterFactory implements oi.e_2 {
    private final Ai.a_2 delegate;

    public DomikRouterFactory(Ai.a_2 ai_provider) {
        this.delegate = ai_provider;
    }

    public static DomikRouterFactory create(Ai.a_2 ai_provider) {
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
