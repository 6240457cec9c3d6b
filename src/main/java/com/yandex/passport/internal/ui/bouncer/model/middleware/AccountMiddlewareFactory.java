/*
 * Builds AccountMiddleware objects for dependency injection: get() pulls a CurrentAccountResolver
 * from the stored provider and passes it to newInstance, which calls the AccountMiddleware
 * constructor.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.account.CurrentAccountResolver;

public final class AccountMiddlewareFactory implements dagger.internal.Factory {
    private final javax.inject.Provider accountProvider;

    public AccountMiddlewareFactory(final javax.inject.Provider provider) {
        this.accountProvider = provider;
    }

    @Override
    public AccountMiddleware get() {
        // The provider is resolved on every call, so each get() yields a new AccountMiddleware;
        // the cast throws ClassCastException if the provider supplies another type.
        return newInstance((com.yandex.passport.internal.account.CurrentAccountResolver) accountProvider.get());
    }

    public static AccountMiddlewareFactory create(final javax.inject.Provider provider) {
        return new AccountMiddlewareFactory(provider);
    }

    public static AccountMiddleware newInstance(final CurrentAccountResolver componentProvider) {
        return new AccountMiddleware(componentProvider);
    }
}
