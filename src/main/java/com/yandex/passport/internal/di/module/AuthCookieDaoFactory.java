/*
 * Yields the AuthCookieDao by asking DatabaseModule for it from a PassportDatabase; get() resolves
 * the database each time, and provideAuthCookieDao rejects a null result from the module.
 */
package com.yandex.passport.internal.di.module;

import javax.inject.Provider;
import com.yandex.passport.internal.database.PassportDatabase;
import com.yandex.passport.internal.database.auth_cookie.AuthCookieDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthCookieDaoFactory implements Factory<AuthCookieDao> {
  private final DatabaseModule module;

  /**
   * Resolved on every get() call, so the DAO is built from whatever database instance the provider
   * returns at that moment.
   */
  private final Provider<PassportDatabase> databaseProvider;

  public AuthCookieDaoFactory(DatabaseModule module,
      Provider<PassportDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AuthCookieDao get() {
    return provideAuthCookieDao(module, databaseProvider.get());
  }

  public static AuthCookieDaoFactory create(DatabaseModule module,
      Provider<PassportDatabase> databaseProvider) {
    return new AuthCookieDaoFactory(module, databaseProvider);
  }

  public static AuthCookieDao provideAuthCookieDao(DatabaseModule instance,
      PassportDatabase passportDatabase) {
    // A null DAO from the module makes checkNotNullFromProvides throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthCookieDao(passportDatabase));
  }
}
