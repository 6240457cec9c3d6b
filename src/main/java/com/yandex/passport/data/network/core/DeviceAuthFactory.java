/*
 * Supplies UsingMasterTokenRequestUseCase objects to dependency injection. Each get asks both
 * providers for their current values, casts them to CoroutineDispatchers and DeviceAuthApi, and
 * passes them to a new use case.
 */
package com.yandex.passport.data.network.core;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DeviceAuthFactory implements Factory<UsingMasterTokenRequestUseCase> {
    private final Provider coroutineProvider;
    private final Provider apiProvider;


    @Override
    public UsingMasterTokenRequestUseCase get() {
        return newInstance((CoroutineDispatchers) coroutineProvider.get(), (DeviceAuthApi) apiProvider.get());
    }

    public DeviceAuthFactory(Provider coroutineProvider, Provider apiProvider) {
        this.coroutineProvider = coroutineProvider;
        this.apiProvider = apiProvider;
    }

    public static DeviceAuthFactory create(Provider coroutineProvider, Provider apiProvider) {
        return new DeviceAuthFactory(coroutineProvider, apiProvider);
    }

    /**
     * Argument order must match the use case constructor, dispatchers first; create and the
     * constructor take the providers in that same order.
     */
    public static UsingMasterTokenRequestUseCase newInstance(CoroutineDispatchers coroutineDispatchers, DeviceAuthApi deviceAuthApi) {
        return new UsingMasterTokenRequestUseCase(coroutineDispatchers, deviceAuthApi);
    }
}
