/*
 * Produces LocationConfigUseCase objects by reading dispatchers, a ConfigLoader and a
 * ConfigStorage from three stored providers each time get() is called.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.config.ConfigLoader;
import com.yandex.passport.internal.config.ConfigStorage;

import dagger.internal.Factory;

public final class ConfigUseCaseFactory implements Factory {

    private final javax.inject.Provider coroutineProvider;
    private final javax.inject.Provider configProvider;
    /**
     * Cast to ConfigStorage in get(), the third newInstance argument; configProvider is the one
     * that supplies the ConfigLoader.
     */
    private final javax.inject.Provider clientConfigProvider;

    public ConfigUseCaseFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        this.coroutineProvider = provider;
        this.configProvider = provider2;
        this.clientConfigProvider = provider3;
    }

    public static ConfigUseCaseFactory create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        return new ConfigUseCaseFactory(provider, provider2, provider3);
    }

    public static LocationConfigUseCase newInstance(CoroutineDispatchers coroutineDispatchers, ConfigLoader configLoader, ConfigStorage configStorage) {
        return new LocationConfigUseCase(coroutineDispatchers, configLoader, configStorage);
    }

    @Override
    public LocationConfigUseCase get() {
        // A new use case is built on every call. The casts are unchecked results of raw providers,
        // so a provider of another type throws ClassCastException here.
        return newInstance((CoroutineDispatchers) coroutineProvider.get(), (ConfigLoader) configProvider.get(), (ConfigStorage) clientConfigProvider.get());
    }
}
