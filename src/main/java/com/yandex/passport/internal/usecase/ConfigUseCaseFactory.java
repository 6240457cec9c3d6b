package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.config.ConfigLoader;
import com.yandex.passport.internal.config.ConfigStorage;

import oi.e_2;

public final class ConfigUseCaseFactory implements e_2 {

    private final Ai.a_2 coroutineProvider;
    private final Ai.a_2 configProvider;
    private final Ai.a_2 clientConfigProvider;

    public ConfigUseCaseFactory(Ai.a_2 provider, Ai.a_2 provider2, Ai.a_2 provider3) {
        this.coroutineProvider = provider;
        this.configProvider = provider2;
        this.clientConfigProvider = provider3;
    }

    public static ConfigUseCaseFactory create(Ai.a_2 provider, Ai.a_2 provider2, Ai.a_2 provider3) {
        return new ConfigUseCaseFactory(provider, provider2, provider3);
    }

    public static LocationConfigUseCase newInstance(CoroutineDispatchers coroutineDispatchers, ConfigLoader configLoader, ConfigStorage configStorage) {
        return new LocationConfigUseCase(coroutineDispatchers, configLoader, configStorage);
    }

    @Override
    public LocationConfigUseCase get() {
        // configProvider supplies the ConfigLoader and clientConfigProvider the ConfigStorage.
        // Nothing is cached here, so repeated calls never share a LocationConfigUseCase instance.
        return newInstance((CoroutineDispatchers) coroutineProvider.get(), (ConfigLoader) configProvider.get(), (ConfigStorage) clientConfigProvider.get());
    }
}
