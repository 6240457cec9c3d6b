/*
 * Wraps a GetCookieUseCase in a FetchAuthCookieDelegate for Dagger; create stores the one
 * provider, and each get() resolves it and builds a new delegate through newInstance, so no
 * delegate is reused across calls.
 */
package com.yandex.passport.internal.sloth;

import com.yandex.passport.internal.usecase.ui.GetCookieUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UiUseCaseFactory implements Factory<FetchAuthCookieDelegate> {
    private final Provider<GetCookieUseCase> useCaseProvider;

    public UiUseCaseFactory(Provider<GetCookieUseCase> provider) {
        this.useCaseProvider = provider;
    }

    public static UiUseCaseFactory create(Provider<GetCookieUseCase> provider) {
        return new UiUseCaseFactory(provider);
    }

    public static FetchAuthCookieDelegate newInstance(GetCookieUseCase getCookieUseCase) {
        return new FetchAuthCookieDelegate(getCookieUseCase);
    }

    @Override // javax.inject.Provider
    public FetchAuthCookieDelegate get() {
        return newInstance(this.useCaseProvider.get());
    }
}
