/*
 * Supplies a TokenDao by passing a DatabaseHelper from the provider to the database module's
 * provideDatabaseDao. The helper is re-fetched on every get, and the static provideSecondaryDao
 * does the module call and the null check.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.dao.TokenDao;
import com.yandex.passport.internal.database.DatabaseHelper;

public final class ProvideSecondaryDaoFactory implements dagger.internal.Factory {
    private final DatabaseModule module;

    /**
     * Raw provider; its value is cast to DatabaseHelper in get, so it must be bound to that type.
     */
    private final javax.inject.Provider databaseProvider;

    public ProvideSecondaryDaoFactory(DatabaseModule databaseModule, javax.inject.Provider provider) {
        this.module = databaseModule;
        this.databaseProvider = provider;
    }

    public static ProvideSecondaryDaoFactory create(DatabaseModule databaseModule, javax.inject.Provider provider) {
        return new ProvideSecondaryDaoFactory(databaseModule, provider);
    }

    public static TokenDao provideSecondaryDao(DatabaseModule databaseModule, DatabaseHelper databaseHelper) {
        return (TokenDao) dagger.internal.Preconditions.checkNotNullFromProvides(databaseModule.provideDatabaseDao(databaseHelper));
    }

    @Override
    public TokenDao get() {
        return provideSecondaryDao(this.module, (DatabaseHelper) this.databaseProvider.get());
    }
}
