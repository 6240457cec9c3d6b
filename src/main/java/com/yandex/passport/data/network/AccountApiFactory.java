package com.yandex.passport.data.network;

import javax.inject.Provider;
import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingRequestUseCase;
import com.yandex.passport.data.network.core.NetworkRequestHandler;
import com.yandex.passport.data.network.core.UsingMasterTokenRequestUseCase;
import dagger.internal.Factory;

/**
 * Builds a new GetUserInfoRequest per get() call from seven providers; nothing is cached here.
 */
public final class AccountApiFactory implements e_2<GetUserInfoRequest> {
    /**
     * pageProvider yields the UserInfoResultTransformer, cacheProvider the ShortInfoUseCase,
     * requestProvider the UserInfoResponseParser, and sourceProvider the
     * UsingMasterTokenRequestUseCase.
     */
    private final a_2<GetUserInfoRequest.UserInfoResultTransformer> pageProvider;
    private final a_2<CoroutineDispatchers> dispatcher;
    private final a_2<UsingMasterTokenRequestUseCase> sourceProvider;
    private final a_2<NetworkRequestHandler> coreClient;
    private final a_2<RetryingRequestUseCase> network;
    private final a_2<GetUserInfoRequest.ShortInfoUseCase> cacheProvider;
    private final a_2<GetUserInfoRequest.UserInfoResponseParser> requestProvider;

    /**
     * newInstance() passes these on in this order: dispatchers, retrying use case, handler,
     * parser, result transformer, ShortInfoUseCase, then the master-token use case.
     */
    public AccountApiFactory(a_2<CoroutineDispatchers> dispatcher, a_2<RetryingRequestUseCase> network, a_2<NetworkRequestHandler> coreClient, a_2<GetUserInfoRequest.UserInfoResponseParser> requestProvider, a_2<GetUserInfoRequest.UserInfoResultTransformer> pageProvider, a_2<GetUserInfoRequest.ShortInfoUseCase> cacheProvider, a_2<UsingMasterTokenRequestUseCase> sourceProvider) {
        this.dispatcher = dispatcher;
        this.network = network;
        this.coreClient = coreClient;
        this.requestProvider = requestProvider;
        this.pageProvider = pageProvider;
        this.cacheProvider = cacheProvider;
        this.sourceProvider = sourceProvider;
    }

    public static AccountApiFactory create(a_2<CoroutineDispatchers> dispatcher, a_2<RetryingRequestUseCase> network, a_2<NetworkRequestHandler> coreClient, a_2<GetUserInfoRequest.UserInfoResponseParser> requestProvider, a_2<GetUserInfoRequest.UserInfoResultTransformer> pageProvider, a_2<GetUserInfoRequest.ShortInfoUseCase> cacheProvider, a_2<UsingMasterTokenRequestUseCase> sourceProvider) {
        return new AccountApiFactory(dispatcher, network, coreClient, requestProvider, pageProvider, cacheProvider, sourceProvider);
    }

    public static GetUserInfoRequest newInstance(CoroutineDispatchers coroutineDispatchers, RetryingRequestUseCase repositoryRequest, NetworkRequestHandler requestHandler, GetUserInfoRequest.UserInfoResponseParser userInfoResponseParser, GetUserInfoRequest.UserInfoResultTransformer userInfoResultTransformer, GetUserInfoRequest.ShortInfoUseCase shortInfoUseCase, UsingMasterTokenRequestUseCase usingMasterTokenRequestUseCase) {
        return new GetUserInfoRequest(coroutineDispatchers, repositoryRequest, requestHandler, userInfoResponseParser, userInfoResultTransformer, shortInfoUseCase, usingMasterTokenRequestUseCase);
    }

    /**
     * Each provider is queried anew on every call.
     */
    @Override
    public GetUserInfoRequest get() {
        return newInstance(this.dispatcher.get(), this.network.get(), this.coreClient.get(), this.requestProvider.get(), this.pageProvider.get(), this.cacheProvider.get(), this.sourceProvider.get());
    }
}
