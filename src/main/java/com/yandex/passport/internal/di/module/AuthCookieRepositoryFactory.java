package com.yandex.passport.internal.di.module;

import Ai.a_2;
import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.database.auth_cookie.AuthCookieDao;
import com.yandex.passport.internal.database.auth_cookie.AuthCookieStorage;
import oi.e_2;
import oi.h_2;

/**
 * Builds AuthCookieStorage from an AuthCookieDao, the type AuthCookieDaoFactory supplies, plus
 * CoroutineDispatchers, through DatabaseModule.provideAuthCookieRepository.
 */
public final class AuthCookieRepositoryFactory implements e_2<AuthCookieStorage> {
  private final DatabaseModule module;

  private final a_2<AuthCookieDao> authCookieDaoProvider;

  private final a_2<CoroutineDispatchers> coroutineDispatchersProvider;

  public AuthCookieRepositoryFactory(DatabaseModule module,
      a_2<AuthCookieDao> authCookieDaoProvider,
      a_2<CoroutineDispatchers> coroutineDispatchersProvider) {
    this.module = module;
    this.authCookieDaoProvider = authCookieDaoProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
  }

  /**
   * Resolves the DAO first, then the dispatchers. If resolving the DAO throws, the dispatchers
   * provider is never asked.
   */
  @Override
  public AuthCookieStorage get() {
    return provideAuthCookieRepository(module, authCookieDaoProvider.get(), coroutineDispatchersProvider.get());
  }

  public static AuthCookieRepositoryFactory create(DatabaseModule module,
      a_2<AuthCookieDao> authCookieDaoProvider,
      a_2<CoroutineDispatchers> coroutineDispatchersProvider) {
    return new AuthCookieRepositoryFactory(module, authCookieDaoProvider, coroutineDispatchersProvider);
  }

  /**
   * Static path taking both values already resolved. It forwards them to the module unchanged.
   */
  public static AuthCookieStorage provideAuthCookieRepository(DatabaseModule instance,
      AuthCookieDao authCookieDao, CoroutineDispatchers coroutineDispatchers) {
    return h_2.d(instance.provideAuthCookieRepository(authCookieDao, coroutineDispatchers));
  }
}
