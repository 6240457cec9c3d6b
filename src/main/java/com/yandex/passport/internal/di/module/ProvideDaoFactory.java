/*
 * Supplies an AccountDao by taking a DatabaseHelper from the provider and handing it to the
 * database module's provideLegacyDao. The helper is fetched on every get, so the DAO is built from
 * whatever instance that provider returns.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.dao.AccountDao;
import com.yandex.passport.internal.database.DatabaseHelper;

public final class ProvideDaoFactory implements dagger.internal.Factory {
    private final DatabaseModule module;

    private final javax.inject.Provider databaseProvider;

    public ProvideDaoFactory(DatabaseModule databaseModule, javax.inject.Provider provider) {
        this.module = databaseModule;
        this.databaseProvider = provider;
    }

    public static ProvideDaoFactory create(DatabaseModule databaseModule, javax.inject.Provider provider) {
        return new ProvideDaoFactory(databaseModule, provider);
    }

    public static AccountDao provideDao(DatabaseModule databaseModule, DatabaseHelper databaseHelper) {
        // Rejects a null result with NullPointerException before the cast.
        return (AccountDao) dagger.internal.Preconditions.checkNotNullFromProvides(databaseModule.provideLegacyDao(databaseHelper));
    }

    @Override
    public AccountDao get() {
        return provideDao(this.module, (DatabaseHelper) this.databaseProvider.get());
    }
}
