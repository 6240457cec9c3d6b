/*
 * Produces a BaseUrlDelegate over FrontendUrls for Dagger: get() resolves the single FrontendUrls
 * provider stored by create and passes it to newInstance, so every call constructs a new delegate
 * around whatever that provider returns.
 */
package com.yandex.passport.internal.sloth;

import com.yandex.passport.internal.network.FrontendUrls;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetworkFactory implements Factory<BaseUrlDelegate> {
    private final Provider<FrontendUrls> clientProvider;

    public NetworkFactory(Provider<FrontendUrls> provider) {
        this.clientProvider = provider;
    }

    public static NetworkFactory create(Provider<FrontendUrls> provider) {
        return new NetworkFactory(provider);
    }

    public static BaseUrlDelegate newInstance(FrontendUrls frontendUrls) {
        return new BaseUrlDelegate(frontendUrls);
    }

    @Override // javax.inject.Provider
    public BaseUrlDelegate get() {
        return newInstance(this.clientProvider.get());
    }
}
