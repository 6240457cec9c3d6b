/*
 * Supplies an EnvironmentClientRegistry from the network module's provideClientRouter, given two
 * maps taken from separate providers. get reads headersProvider, then extraHeadersProvider, and
 * passes them as the first and second map. Because both are raw Map, swapping the constructor
 * arguments would swap the maps without any type error.
 */
package com.yandex.passport.internal.di.module;

import java.util.Map;

import com.yandex.passport.internal.network.client.EnvironmentClientRegistry;

public final class ProvideNetworkClientFactory implements dagger.internal.Factory {
    private final NetworkModule module;
    private final javax.inject.Provider headersProvider;
    private final javax.inject.Provider extraHeadersProvider;

    public ProvideNetworkClientFactory(NetworkModule networkModule, javax.inject.Provider provider, javax.inject.Provider provider2) {
        this.module = networkModule;
        this.headersProvider = provider;
        this.extraHeadersProvider = provider2;
    }

    public static ProvideNetworkClientFactory create(NetworkModule networkModule, javax.inject.Provider provider, javax.inject.Provider provider2) {
        return new ProvideNetworkClientFactory(networkModule, provider, provider2);
    }

    public static EnvironmentClientRegistry provideNetworkClient(NetworkModule networkModule, Map map, Map map2) {
        // Rejects a null registry with NullPointerException.
        return (EnvironmentClientRegistry) dagger.internal.Preconditions.checkNotNullFromProvides(networkModule.provideClientRouter(map, map2));
    }

    @Override
    public EnvironmentClientRegistry get() {
        return provideNetworkClient(this.module, (Map) this.headersProvider.get(), (Map) this.extraHeadersProvider.get());
    }
}
