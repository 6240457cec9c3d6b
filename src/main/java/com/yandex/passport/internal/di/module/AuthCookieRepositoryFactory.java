/*
 * Builds the AuthCookieStorage from an AuthCookieDao and a CoroutineDispatchers through
 * DatabaseModule.provideAuthCookieRepository. The DAO is the type AuthCookieDaoFactory yields, and
 * the dispatchers are the type CoroutineDispatchersFactory yields. get() resolves both, in that
 * order, each time it runs.
 */
package com.yandex.passport.internal.di.module;

import javax.inject.Provider;
import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.database.auth_cookie.AuthCookieDao;
import com.yandex.passport.internal.database.auth_cookie.AuthCookieStorage;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthCookieRepositoryFactory implements Factory<AuthCookieStorage> {
  private final DatabaseModule module;

  /**
   * The DAO the storage is built on; it is resolved before the dispatchers.
   */
  private final Provider<AuthCookieDao> authCookieDaoProvider;

  /**
   * Passed through to the module together with the DAO.
   */
  private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;

  public AuthCookieRepositoryFactory(DatabaseModule module,
      Provider<AuthCookieDao> authCookieDaoProvider,
      Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
    this.module = module;
    this.authCookieDaoProvider = authCookieDaoProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
  }

  @Override
  public AuthCookieStorage get() {
    // If the DAO provider throws, the dispatcher provider is not called and the module is not
    // reached.
    return provideAuthCookieRepository(module, authCookieDaoProvider.get(), coroutineDispatchersProvider.get());
  }

  public static AuthCookieRepositoryFactory create(DatabaseModule module,
      Provider<AuthCookieDao> authCookieDaoProvider,
      Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
    return new AuthCookieRepositoryFactory(module, authCookieDaoProvider, coroutineDispatchersProvider);
  }

  public static AuthCookieStorage provideAuthCookieRepository(DatabaseModule instance,
      AuthCookieDao authCookieDao, CoroutineDispatchers coroutineDispatchers) {
    // Returns the module's storage unchanged, or throws NullPointerException when the module
    // returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthCookieRepository(authCookieDao, coroutineDispatchers));
  }
}
