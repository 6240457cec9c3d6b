/*
 * Wraps an AuthByCookieUseCase in a new AuthByCookieDelegate for Dagger; get() resolves the use
 * case provider on each call and passes the result through newInstance, so the factory holds no
 * delegate of its own and every call returns a fresh one.
 */
package com.yandex.passport.internal.sloth;

import com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AuthorizeUseCaseFactory implements Factory<AuthByCookieDelegate> {
    private final Provider<AuthByCookieUseCase> useCaseProvider;

    public AuthorizeUseCaseFactory(Provider<AuthByCookieUseCase> provider) {
        this.useCaseProvider = provider;
    }

    public static AuthorizeUseCaseFactory create(Provider<AuthByCookieUseCase> provider) {
        return new AuthorizeUseCaseFactory(provider);
    }

    public static AuthByCookieDelegate newInstance(AuthByCookieUseCase authByCookieUseCase) {
        return new AuthByCookieDelegate(authByCookieUseCase);
    }

    @Override // javax.inject.Provider
    public AuthByCookieDelegate get() {
        return newInstance(this.useCaseProvider.get());
    }
}
