package com.yandex.passport.internal.di.module;

import Ai.a_2;
import com.yandex.passport.internal.database.PassportDatabase;
import com.yandex.passport.internal.database.auth_cookie.AuthCookieDao;
import oi.e_2;
import oi.h_2;

/**
 * Obtains the AuthCookieDao from a PassportDatabase through DatabaseModule.provideAuthCookieDao.
 */
public final class AuthCookieDaoFactory implements e_2<AuthCookieDao> {
  private final DatabaseModule module;

  private final a_2<PassportDatabase> databaseProvider;

  public AuthCookieDaoFactory(DatabaseModule module,
      a_2<PassportDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  /**
   * Resolves the database on every call. The factory keeps no DAO of its own.
   */
  @Override
  public AuthCookieDao get() {
    return provideAuthCookieDao(module, databaseProvider.get());
  }

  public static AuthCookieDaoFactory create(DatabaseModule module,
      a_2<PassportDatabase> databaseProvider) {
    return new AuthCookieDaoFactory(module, databaseProvider);
  }

  /**
   * Static form for a caller that already holds the database.
   */
  public static AuthCookieDao provideAuthCookieDao(DatabaseModule instance,
      PassportDatabase passportDatabase) {
    return h_2.d(instance.provideAuthCookieDao(passportDatabase));
  }
}
