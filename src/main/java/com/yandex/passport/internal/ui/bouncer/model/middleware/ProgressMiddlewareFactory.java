/*
 * Builds ProgressMiddleware for dependency injection: get() resolves a RemoveAccountUseCase from
 * the one provider and newInstance passes it to the ProgressMiddleware constructor.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.usecase.ui.RemoveAccountUseCase;

public final class ProgressMiddlewareFactory implements dagger.internal.Factory {
    private final javax.inject.Provider useCaseProvider;

    public ProgressMiddlewareFactory(final javax.inject.Provider provider) {
        this.useCaseProvider = provider;
    }

    @Override
    public ProgressMiddleware get() {
        // Each call returns a new ProgressMiddleware; a provider of another type throws
        // ClassCastException here.
        return newInstance((com.yandex.passport.internal.usecase.ui.RemoveAccountUseCase) useCaseProvider.get());
    }

    public static ProgressMiddlewareFactory create(final javax.inject.Provider provider) {
        return new ProgressMiddlewareFactory(provider);
    }

    public static ProgressMiddleware newInstance(final RemoveAccountUseCase removeAccountUseCase) {
        return new ProgressMiddleware(removeAccountUseCase);
    }
}
