/*
 * Supplies a DiaryStatsDao built by the database module's provideDiaryEntryDao from a
 * PassportDatabase pulled off the provider each time get runs. The static method does the module
 * call and the null check, so it can be used without a factory instance.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.database.PassportDatabase;
import com.yandex.passport.internal.database.diary.DiaryStatsDao;

public final class ProvideDiaryEntryDaoFactory implements dagger.internal.Factory {
    private final DatabaseModule module;
    /**
     * Raw provider whose value get casts to PassportDatabase.
     */
    private final javax.inject.Provider databaseProvider;

    public ProvideDiaryEntryDaoFactory(DatabaseModule databaseModule, javax.inject.Provider provider) {
        this.module = databaseModule;
        this.databaseProvider = provider;
    }

    public static ProvideDiaryEntryDaoFactory create(DatabaseModule databaseModule, javax.inject.Provider provider) {
        return new ProvideDiaryEntryDaoFactory(databaseModule, provider);
    }

    public static DiaryStatsDao provideDiaryEntryDao(DatabaseModule databaseModule, PassportDatabase passportDatabase) {
        return (DiaryStatsDao) dagger.internal.Preconditions.checkNotNullFromProvides(databaseModule.provideDiaryEntryDao(passportDatabase));
    }

    @Override
    public DiaryStatsDao get() {
        return provideDiaryEntryDao(this.module, (PassportDatabase) this.databaseProvider.get());
    }
}
