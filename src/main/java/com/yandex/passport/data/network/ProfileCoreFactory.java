/*
 * Builds a GetChallengeRequest.ChallengeRequestHandler for Dagger from a BaseUrlRequestFactory and
 * a CommonBackendQuery. create stores the two providers, and every get() resolves both and passes
 * them to newInstance, so each call returns a new handler with nothing cached.
 */
package com.yandex.passport.data.network;

import javax.inject.Provider;
import com.yandex.passport.data.network.core.BaseUrlRequestFactory;
import com.yandex.passport.data.network.core.CommonBackendQuery;
import dagger.internal.Factory;

public final class ProfileCoreFactory implements Factory<GetChallengeRequest.ChallengeRequestHandler> {
    private final Provider<BaseUrlRequestFactory> coreProvider;
    private final Provider<CommonBackendQuery> storageProvider;

    public ProfileCoreFactory(Provider<BaseUrlRequestFactory> coreProvider, Provider<CommonBackendQuery> storageProvider) {
        this.coreProvider = coreProvider;
        this.storageProvider = storageProvider;
    }

    public static ProfileCoreFactory create(Provider<BaseUrlRequestFactory> coreProvider, Provider<CommonBackendQuery> storageProvider) {
        return new ProfileCoreFactory(coreProvider, storageProvider);
    }

    public static GetChallengeRequest.ChallengeRequestHandler newInstance(BaseUrlRequestFactory urlRequestFactory, CommonBackendQuery commonBackendQuery) {
        return new GetChallengeRequest.ChallengeRequestHandler(urlRequestFactory, commonBackendQuery);
    }

    @Override
    public GetChallengeRequest.ChallengeRequestHandler get() {
        // coreProvider supplies the URL request factory and storageProvider the backend query,
        // matching the constructor's order.
        return newInstance(this.coreProvider.get(), this.storageProvider.get());
    }
}
