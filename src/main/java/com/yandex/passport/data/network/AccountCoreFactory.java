package com.yandex.passport.data.network;

import javax.inject.Provider;
import com.yandex.passport.data.network.core.BaseUrlRequestFactory;
import com.yandex.passport.data.network.core.CommonBackendQuery;
import dagger.internal.Factory;

/**
 * Builds a fresh GetUserInfoRequest.ShortInfoUseCase on each get() from a BaseUrlRequestFactory
 * and a CommonBackendQuery.
 */
public final class AccountCoreFactory implements e_2<GetUserInfoRequest.ShortInfoUseCase> {
    private final a_2<BaseUrlRequestFactory> coreProvider;
    /**
     * storageProvider yields the CommonBackendQuery, which is passed second to the
     * ShortInfoUseCase.
     */
    private final a_2<CommonBackendQuery> storageProvider;

    public AccountCoreFactory(a_2<BaseUrlRequestFactory> coreProvider, a_2<CommonBackendQuery> storageProvider) {
        this.coreProvider = coreProvider;
        this.storageProvider = storageProvider;
    }

    public static AccountCoreFactory create(a_2<BaseUrlRequestFactory> coreProvider, a_2<CommonBackendQuery> storageProvider) {
        return new AccountCoreFactory(coreProvider, storageProvider);
    }

    public static GetUserInfoRequest.ShortInfoUseCase newInstance(BaseUrlRequestFactory urlRequestFactory, CommonBackendQuery commonBackendQuery) {
        return new GetUserInfoRequest.ShortInfoUseCase(urlRequestFactory, commonBackendQuery);
    }

    @Override
    public GetUserInfoRequest.ShortInfoUseCase get() {
        return newInstance(this.coreProvider.get(), this.storageProvider.get());
    }
}
