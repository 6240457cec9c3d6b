/*
 * Assembles a GetClientOrMasterTokenByMasterTokenRequest from seven providers. In get(), each
 * provider's value is cast to a fixed type and passed to newInstance in field declaration order.
 * What each provider must supply is fixed by its cast in get(), not by its field name, so rewire
 * by type when changing this class.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingRequestUseCase;
import com.yandex.passport.data.network.core.DeviceAuthApi;
import com.yandex.passport.data.network.core.NetworkRequestHandler;

public final class AuthApiClientFactory implements dagger.internal.Factory {
  /**
   * Must yield CoroutineDispatchers, the first constructor argument.
   */
  private final javax.inject.Provider dispatchers;
  /**
   * Must yield a RetryingRequestUseCase, the second constructor argument.
   */
  private final javax.inject.Provider networkClient;
  /**
   * Must yield a NetworkRequestHandler, the third constructor argument.
   */
  private final javax.inject.Provider coreClient;
  /**
   * Must yield a ClientOrMasterTokenResponseTransformer, the fourth constructor argument.
   */
  private final javax.inject.Provider sessionProvider;
  /**
   * Must yield a ClientOrMasterTokenResultTransformer, the fifth constructor argument.
   */
  private final javax.inject.Provider responseParser;
  /**
   * Must yield a ClientOrMasterTokenRequestFactory, the sixth constructor argument.
   */
  private final javax.inject.Provider errorMapper;
  /**
   * Must yield a DeviceAuthApi, which is passed last.
   */
  private final javax.inject.Provider userProvider;

  public AuthApiClientFactory(javax.inject.Provider dispatchers, javax.inject.Provider networkClient, javax.inject.Provider coreClient, javax.inject.Provider sessionProvider, javax.inject.Provider responseParser, javax.inject.Provider errorMapper, javax.inject.Provider userProvider) {
    this.dispatchers = dispatchers;
    this.networkClient = networkClient;
    this.coreClient = coreClient;
    this.sessionProvider = sessionProvider;
    this.responseParser = responseParser;
    this.errorMapper = errorMapper;
    this.userProvider = userProvider;
  }

  public static AuthApiClientFactory create(javax.inject.Provider dispatchers, javax.inject.Provider networkClient, javax.inject.Provider coreClient, javax.inject.Provider sessionProvider, javax.inject.Provider responseParser, javax.inject.Provider errorMapper, javax.inject.Provider userProvider) {
    return new AuthApiClientFactory(dispatchers, networkClient, coreClient, sessionProvider, responseParser, errorMapper, userProvider);
  }

  /**
   * Parameter names follow the fields, but the declared types show the real role of each argument
   * in the request constructor.
   */
  public static GetClientOrMasterTokenByMasterTokenRequest newInstance(CoroutineDispatchers dispatchers, RetryingRequestUseCase networkClient, NetworkRequestHandler coreClient, GetClientOrMasterTokenByMasterTokenRequest.ClientOrMasterTokenResponseTransformer sessionProvider, GetClientOrMasterTokenByMasterTokenRequest.ClientOrMasterTokenResultTransformer responseParser, GetClientOrMasterTokenByMasterTokenRequest.ClientOrMasterTokenRequestFactory errorMapper, DeviceAuthApi userProvider) {
    return new GetClientOrMasterTokenByMasterTokenRequest(dispatchers, networkClient, coreClient, sessionProvider, responseParser, errorMapper, userProvider);
  }

  @Override
  public GetClientOrMasterTokenByMasterTokenRequest get() {
    // One value is taken from each provider in declaration order. A wrong type from any provider
    // throws ClassCastException here, after the providers before it have already been called.
    return newInstance((CoroutineDispatchers) dispatchers.get(), (RetryingRequestUseCase) networkClient.get(), (NetworkRequestHandler) coreClient.get(), (GetClientOrMasterTokenByMasterTokenRequest.ClientOrMasterTokenResponseTransformer) sessionProvider.get(), (GetClientOrMasterTokenByMasterTokenRequest.ClientOrMasterTokenResultTransformer) responseParser.get(), (GetClientOrMasterTokenByMasterTokenRequest.ClientOrMasterTokenRequestFactory) errorMapper.get(), (DeviceAuthApi) userProvider.get());
  }
}
