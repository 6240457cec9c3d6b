/*
 * Wraps a single provider of RevokeMasterTokenUseCase. On each get() call it builds a new
 * RevokeMasterTokenRunner around the use case that provider returns.
 */
package com.yandex.passport.internal.usecase;

import dagger.internal.Factory;

public final class NetworkUseCaseFactory implements Factory {

    private final javax.inject.Provider sourceProvider;

    public NetworkUseCaseFactory(javax.inject.Provider provider) {
        this.sourceProvider = provider;
    }

    public static NetworkUseCaseFactory create(javax.inject.Provider provider) {
        return new NetworkUseCaseFactory(provider);
    }

    public static RevokeMasterTokenRunner newInstance(RevokeMasterTokenUseCase revokeMasterTokenUseCase) {
        return new RevokeMasterTokenRunner(revokeMasterTokenUseCase);
    }

    @Override
    public RevokeMasterTokenRunner get() {
        // A null provider fails here with NullPointerException, since the constructor stores it
        // without a check.
        return newInstance((RevokeMasterTokenUseCase) sourceProvider.get());
    }
}
