/*
 * Creates a WebCardCommandPerformer from a WebCardEventSender and an AccountUrlUseCase, pulled
 * from two providers each time get() runs. The performer built here is the first argument
 * WebCardHandlerFactory hands to WebCardCommandProvider.
 */
package com.yandex.passport.internal.sloth.performers.webcard;

import javax.inject.Provider;
import com.yandex.passport.internal.usecase.ui.AccountUrlUseCase;
import dagger.internal.Factory;

public final class WebCardPerformerFactory implements Factory {

    private final Provider stateProvider;
    private final Provider uiUseCaseProvider;

    public WebCardPerformerFactory(Provider provider, Provider provider2) {
        this.stateProvider = provider;
        this.uiUseCaseProvider = provider2;
    }

    public static WebCardPerformerFactory create(Provider provider, Provider provider2) {
        return new WebCardPerformerFactory(provider, provider2);
    }

    public static WebCardCommandPerformer newInstance(WebCardEventSender webCardEventSender, AccountUrlUseCase accountUrlUseCase) {
        return new WebCardCommandPerformer(webCardEventSender, accountUrlUseCase);
    }

    @Override
    public WebCardCommandPerformer get() {
        // Provider order matters: the first must yield the event sender and the second the
        // account-URL use case, or the casts fail.
        return newInstance((WebCardEventSender) this.stateProvider.get(), (AccountUrlUseCase) this.uiUseCaseProvider.get());
    }
}
