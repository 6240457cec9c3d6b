/*
 * Supplies a DiaryInsertDao by taking a PassportDatabase from the provider and passing it to the
 * database module's provideDiaryDao. get fetches the database and then defers to the static
 * provideDiaryDao, which can also be called directly when a database is already in hand.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.database.PassportDatabase;
import com.yandex.passport.internal.database.diary.DiaryInsertDao;

public final class ProvideDiaryDaoFactory implements dagger.internal.Factory {
    private final DatabaseModule module;
    private final javax.inject.Provider databaseProvider;

    public ProvideDiaryDaoFactory(DatabaseModule databaseModule, javax.inject.Provider provider) {
        this.module = databaseModule;
        this.databaseProvider = provider;
    }

    public static ProvideDiaryDaoFactory create(DatabaseModule databaseModule, javax.inject.Provider provider) {
        return new ProvideDiaryDaoFactory(databaseModule, provider);
    }

    public static DiaryInsertDao provideDiaryDao(DatabaseModule databaseModule, PassportDatabase passportDatabase) {
        // Throws NullPointerException if the module returns null for the DAO.
        return (DiaryInsertDao) dagger.internal.Preconditions.checkNotNullFromProvides(databaseModule.provideDiaryDao(passportDatabase));
    }

    @Override
    public DiaryInsertDao get() {
        return provideDiaryDao(this.module, (PassportDatabase) this.databaseProvider.get());
    }
}
