package com.yandex.passport.internal.sloth.performers.webcard;

import Ai.a_2;
import com.yandex.passport.internal.usecase.ui.AccountUrlUseCase;
import oi.e_2;

public final class WebCardPerformerFactory implements e_2 {

    private final a_2 stateProvider;
    private final a_2 uiUseCaseProvider;

    public WebCardPerformerFactory(a_2 provider, a_2 provider2) {
        this.stateProvider = provider;
        this.uiUseCaseProvider = provider2;
    }

    public static WebCardPerformerFactory create(a_2 provider, a_2 provider2) {
        return new WebCardPerformerFactory(provider, provider2);
    }

    public static WebCardCommandPerformer newInstance(WebCardEventSender webCardEventSender, AccountUrlUseCase accountUrlUseCase) {
        return new WebCardCommandPerformer(webCardEventSender, accountUrlUseCase);
    }

    @Override
    public WebCardCommandPerformer get() {
        // Providers are cast by position: the first must supply WebCardEventSender and the second
        // AccountUrlUseCase. Swapping them in create() still compiles but throws
        // ClassCastException here.
        return newInstance((WebCardEventSender) this.stateProvider.get(), (AccountUrlUseCase) this.uiUseCaseProvider.get());
    }
}
