package com.yandex.passport.internal.ui.domik;

/**
 * Each get() builds a new LoginStep around the delegate's current view model, so no instance is
 * cached.
 */
public final class DomikLoginFactory implements oi.e_2 {
    private final Ai.a_2 delegate;

    public DomikLoginFactory(Ai.a_2 ai_provider) {
        this.delegate = ai_provider;
    }

    public static DomikLoginFactory create(Ai.a_2 ai_provider) {
        return new DomikLoginFactory(ai_provider);
    }

    public static LoginStep createStep(DomikViewModel domikViewModel) {
        return new LoginStep(domikViewModel);
    }

    @Override
    public LoginStep get() {
        return createStep((DomikViewModel) this.delegate.get());
    }
}
