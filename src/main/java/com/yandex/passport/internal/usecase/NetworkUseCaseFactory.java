package com.yandex.passport.internal.usecase;

import oi.e_2;

public final class NetworkUseCaseFactory implements e_2 {

    private final Ai.a_2 sourceProvider;

    public NetworkUseCaseFactory(Ai.a_2 provider) {
        this.sourceProvider = provider;
    }

    public static NetworkUseCaseFactory create(Ai.a_2 provider) {
        return new NetworkUseCaseFactory(provider);
    }

    public static RevokeMasterTokenRunner newInstance(RevokeMasterTokenUseCase revokeMasterTokenUseCase) {
        return new RevokeMasterTokenRunner(revokeMasterTokenUseCase);
    }

    @Override
    public RevokeMasterTokenRunner get() {
        // Builds a new RevokeMasterTokenRunner on every call. The provider's result is cast, so a
        // provider of the wrong type fails here with ClassCastException.
        return newInstance((RevokeMasterTokenUseCase) sourceProvider.get());
    }
}
