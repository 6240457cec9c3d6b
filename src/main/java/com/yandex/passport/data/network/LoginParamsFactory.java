/*
 * Dagger factory that pairs a BaseUrlRequestFactory with a CommonBackendQuery into
 * LoginClient.LoginParams. get() reads both raw providers on each call and delegates to
 * newInstance, which builds a new params object.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BaseUrlRequestFactory;
import com.yandex.passport.data.network.core.CommonBackendQuery;

public final class LoginParamsFactory implements dagger.internal.Factory {
    private final javax.inject.Provider backendQueryProvider;
    private final javax.inject.Provider requestFactoryProvider;

    /**
     * Parameters come in newInstance's order, base URL factory first, not in the order the fields
     * are declared.
     */
    public LoginParamsFactory(javax.inject.Provider requestFactoryProvider, javax.inject.Provider backendQueryProvider) {
        this.requestFactoryProvider = requestFactoryProvider;
        this.backendQueryProvider = backendQueryProvider;
    }

    public static LoginParamsFactory create(javax.inject.Provider requestFactoryProvider, javax.inject.Provider backendQueryProvider) {
        return new LoginParamsFactory(requestFactoryProvider, backendQueryProvider);
    }

    public static LoginClient.LoginParams newInstance(BaseUrlRequestFactory baseUrlRequestFactory, CommonBackendQuery commonBackendQuery) {
        return new LoginClient.LoginParams(baseUrlRequestFactory, commonBackendQuery);
    }

    @Override
    public LoginClient.LoginParams get() {
        // Either cast throws ClassCastException if its provider yields another type.
        return newInstance((BaseUrlRequestFactory) this.requestFactoryProvider.get(), (CommonBackendQuery) this.backendQueryProvider.get());
    }
}
