package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.account.CurrentAccountResolver;

public final class AccountMiddlewareFactory implements oi.e_2 {
    private final Ai.a_2 accountProvider;

    public AccountMiddlewareFactory(final Ai.a_2 provider) {
        this.accountProvider = provider;
    }

    /**
     * Fetches the dependency on every call. If the provider yields anything other than a
     * CurrentAccountResolver, the cast throws ClassCastException here.
     */
    @Override
    public AccountMiddleware get() {
        return newInstance((com.yandex.passport.internal.account.CurrentAccountResolver) accountProvider.get());
    }

    public static AccountMiddlewareFactory create(final Ai.a_2 provider) {
        return new AccountMiddlewareFactory(provider);
    }

    public static AccountMiddleware newInstance(final CurrentAccountResolver componentProvider) {
        return new AccountMiddleware(componentProvider);
    }
}
