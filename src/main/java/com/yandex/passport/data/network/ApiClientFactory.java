package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.TokenCallback;

/**
 * Each get() call builds a new BackendApi.ApiClient. Nothing is cached here.
 */
public final class ApiClientFactory implements oi.e_2 {
    private final Ai.a_2 coreProvider;

    public ApiClientFactory(Ai.a_2 coreProvider) {
        this.coreProvider = coreProvider;
    }

    public static ApiClientFactory create(Ai.a_2 coreProvider) {
        return new ApiClientFactory(coreProvider);
    }

    public static BackendApi.ApiClient newInstance(TokenCallback tokenCallback) {
        return new BackendApi.ApiClient(tokenCallback);
    }

    @Override
    public BackendApi.ApiClient get() {
        // A value from coreProvider that is not a TokenCallback throws ClassCastException here,
        // not at construction.
        return newInstance((TokenCallback) this.coreProvider.get());
    }
}
