/*
 * Builds a GetUserInfoRequest.ShortInfoUseCase for Dagger from a BaseUrlRequestFactory and a
 * CommonBackendQuery. create only stores the two providers, and each get() pulls one value from
 * each and passes them to newInstance, so every call returns a new use case object.
 */
package com.yandex.passport.data.network;

import javax.inject.Provider;
import com.yandex.passport.data.network.core.BaseUrlRequestFactory;
import com.yandex.passport.data.network.core.CommonBackendQuery;
import dagger.internal.Factory;

public final class AccountCoreFactory implements Factory<GetUserInfoRequest.ShortInfoUseCase> {
    private final Provider<BaseUrlRequestFactory> coreProvider;
    private final Provider<CommonBackendQuery> storageProvider;

    public AccountCoreFactory(Provider<BaseUrlRequestFactory> coreProvider, Provider<CommonBackendQuery> storageProvider) {
        this.coreProvider = coreProvider;
        this.storageProvider = storageProvider;
    }

    public static AccountCoreFactory create(Provider<BaseUrlRequestFactory> coreProvider, Provider<CommonBackendQuery> storageProvider) {
        return new AccountCoreFactory(coreProvider, storageProvider);
    }

    public static GetUserInfoRequest.ShortInfoUseCase newInstance(BaseUrlRequestFactory urlRequestFactory, CommonBackendQuery commonBackendQuery) {
        return new GetUserInfoRequest.ShortInfoUseCase(urlRequestFactory, commonBackendQuery);
    }

    @Override
    public GetUserInfoRequest.ShortInfoUseCase get() {
        // The URL request factory comes from coreProvider and the backend query from
        // storageProvider, matching the order of newInstance's parameters.
        return newInstance(this.coreProvider.get(), this.storageProvider.get());
    }
}
