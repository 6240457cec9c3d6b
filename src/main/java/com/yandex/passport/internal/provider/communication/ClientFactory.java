/*
 * Dagger factory that builds a new PassportClient on every get(), taking a
 * PassportRequestsProcessor and an IPCPropertiesHolder from the two providers given at
 * construction.
 */
package com.yandex.passport.internal.provider.communication;

public final class ClientFactory implements dagger.internal.Factory {

    private final javax.inject.Provider clientProvider;
    private final javax.inject.Provider configProvider;

    public ClientFactory(javax.inject.Provider clientProvider, javax.inject.Provider configProvider) {
        this.clientProvider = clientProvider;
        this.configProvider = configProvider;
    }

    public static ClientFactory create(javax.inject.Provider clientProvider, javax.inject.Provider configProvider) {
        return new ClientFactory(clientProvider, configProvider);
    }

    public static PassportClient newInstance(PassportRequestsProcessor client, IPCPropertiesHolder config) {
        return new PassportClient(client, config);
    }

    @Override
    public PassportClient get() {
        // Both providers are queried on each call, left to right, and the casts throw
        // ClassCastException if a provider was wired to the wrong type.
        return newInstance((PassportRequestsProcessor) clientProvider.get(), (IPCPropertiesHolder) configProvider.get());
    }
}
