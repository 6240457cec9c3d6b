/*
 * Builds SetCurrentAccountMiddleware for dependency injection: get() resolves a
 * LogoutAccountUseCase from the single provider and newInstance passes it to the
 * SetCurrentAccountMiddleware constructor.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.usecase.LogoutAccountUseCase;

public final class UseCaseMiddlewareFactory implements dagger.internal.Factory {
    private final javax.inject.Provider useCaseProvider;

    public UseCaseMiddlewareFactory(final javax.inject.Provider provider) {
        this.useCaseProvider = provider;
    }

    @Override
    public SetCurrentAccountMiddleware get() {
        // Returns a new middleware on each call; a provider of another type throws
        // ClassCastException here.
        return newInstance((com.yandex.passport.internal.usecase.LogoutAccountUseCase) useCaseProvider.get());
    }

    public static UseCaseMiddlewareFactory create(final javax.inject.Provider provider) {
        return new UseCaseMiddlewareFactory(provider);
    }

    public static SetCurrentAccountMiddleware newInstance(final LogoutAccountUseCase useCase) {
        return new SetCurrentAccountMiddleware(useCase);
    }
}
