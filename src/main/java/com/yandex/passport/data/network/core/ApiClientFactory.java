/*
 * Supplies BaseUrlRequestFactory objects to dependency injection, building a new one on each get
 * from the DeviceCodeFetcher the provider returns.
 */
package com.yandex.passport.data.network.core;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ApiClientFactory implements Factory<BaseUrlRequestFactory> {
    private final Provider apiProvider;


    @Override
    public BaseUrlRequestFactory get() {
        // The provider is raw, so the cast happens only here, and a value of another type throws
        // ClassCastException at this point.
        return newInstance((DeviceCodeFetcher) apiProvider.get());
    }

    public ApiClientFactory(Provider apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static ApiClientFactory create(Provider apiProvider) {
        return new ApiClientFactory(apiProvider);
    }

    public static BaseUrlRequestFactory newInstance(DeviceCodeFetcher fetcher) {
        return new BaseUrlRequestFactory(fetcher);
    }
}
