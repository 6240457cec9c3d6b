/*
 * Builds a GetUserInfoRequest for Dagger from seven dependencies. The constructor and create only
 * store the providers; nothing is resolved until get(), which asks every provider for a value and
 * hands the values to newInstance in constructor order. No result is cached here, so each get()
 * yields a new GetUserInfoRequest, and whether its dependencies are shared depends only on how the
 * supplied providers behave.
 */
package com.yandex.passport.data.network;

import javax.inject.Provider;
import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingRequestUseCase;
import com.yandex.passport.data.network.core.NetworkRequestHandler;
import com.yandex.passport.data.network.core.UsingMasterTokenRequestUseCase;
import dagger.internal.Factory;

public final class AccountApiFactory implements Factory<GetUserInfoRequest> {
    /**
     * Field names do not follow their types; the generic type of each Provider, not its name,
     * tells which constructor argument it feeds.
     */
    private final Provider<GetUserInfoRequest.UserInfoResultTransformer> pageProvider;
    private final Provider<CoroutineDispatchers> dispatcher;
    private final Provider<UsingMasterTokenRequestUseCase> sourceProvider;
    private final Provider<NetworkRequestHandler> coreClient;
    private final Provider<RetryingRequestUseCase> network;
    private final Provider<GetUserInfoRequest.ShortInfoUseCase> cacheProvider;
    private final Provider<GetUserInfoRequest.UserInfoResponseParser> requestProvider;

    public AccountApiFactory(Provider<CoroutineDispatchers> dispatcher, Provider<RetryingRequestUseCase> network, Provider<NetworkRequestHandler> coreClient, Provider<GetUserInfoRequest.UserInfoResponseParser> requestProvider, Provider<GetUserInfoRequest.UserInfoResultTransformer> pageProvider, Provider<GetUserInfoRequest.ShortInfoUseCase> cacheProvider, Provider<UsingMasterTokenRequestUseCase> sourceProvider) {
        this.dispatcher = dispatcher;
        this.network = network;
        this.coreClient = coreClient;
        this.requestProvider = requestProvider;
        this.pageProvider = pageProvider;
        this.cacheProvider = cacheProvider;
        this.sourceProvider = sourceProvider;
    }

    /**
     * Only wraps the seven providers in a new factory; no provider is queried yet.
     */
    public static AccountApiFactory create(Provider<CoroutineDispatchers> dispatcher, Provider<RetryingRequestUseCase> network, Provider<NetworkRequestHandler> coreClient, Provider<GetUserInfoRequest.UserInfoResponseParser> requestProvider, Provider<GetUserInfoRequest.UserInfoResultTransformer> pageProvider, Provider<GetUserInfoRequest.ShortInfoUseCase> cacheProvider, Provider<UsingMasterTokenRequestUseCase> sourceProvider) {
        return new AccountApiFactory(dispatcher, network, coreClient, requestProvider, pageProvider, cacheProvider, sourceProvider);
    }

    /**
     * Builds the request from ready values, with no providers involved, passing them straight to
     * the GetUserInfoRequest constructor in the same order.
     */
    public static GetUserInfoRequest newInstance(CoroutineDispatchers coroutineDispatchers, RetryingRequestUseCase repositoryRequest, NetworkRequestHandler requestHandler, GetUserInfoRequest.UserInfoResponseParser userInfoResponseParser, GetUserInfoRequest.UserInfoResultTransformer userInfoResultTransformer, GetUserInfoRequest.ShortInfoUseCase shortInfoUseCase, UsingMasterTokenRequestUseCase usingMasterTokenRequestUseCase) {
        return new GetUserInfoRequest(coroutineDispatchers, repositoryRequest, requestHandler, userInfoResponseParser, userInfoResultTransformer, shortInfoUseCase, usingMasterTokenRequestUseCase);
    }

    @Override
    public GetUserInfoRequest get() {
        // Each call queries all seven providers again, in the order dispatcher, network,
        // coreClient, requestProvider, pageProvider, cacheProvider, sourceProvider, so any
        // provider that builds fresh objects gives each request its own.
        return newInstance(this.dispatcher.get(), this.network.get(), this.coreClient.get(), this.requestProvider.get(), this.pageProvider.get(), this.cacheProvider.get(), this.sourceProvider.get());
    }
}
