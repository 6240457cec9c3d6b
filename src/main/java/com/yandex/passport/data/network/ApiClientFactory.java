/*
 * Dagger factory that turns the TokenCallback from coreProvider into an
 * AuthorizeByPasswordRequest.ResultTransformer. get() reads the provider and passes the value to
 * the static newInstance, which callers can also use directly.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.TokenCallback;

/**
 * Each get() call builds a new AuthorizeByPasswordRequest.ResultTransformer. Nothing is cached here.
 */
public final class ApiClientFactory implements dagger.internal.Factory {
    private final javax.inject.Provider coreProvider;

    public ApiClientFactory(javax.inject.Provider coreProvider) {
        this.coreProvider = coreProvider;
    }

    public static ApiClientFactory create(javax.inject.Provider coreProvider) {
        return new ApiClientFactory(coreProvider);
    }

    public static AuthorizeByPasswordRequest.ResultTransformer newInstance(TokenCallback tokenCallback) {
        return new AuthorizeByPasswordRequest.ResultTransformer(tokenCallback);
    }

    @Override
    public AuthorizeByPasswordRequest.ResultTransformer get() {
        // The raw Provider forces a cast here, so a value of another type throws
        // ClassCastException before any transformer is built.
        return newInstance((TokenCallback) this.coreProvider.get());
    }
}
