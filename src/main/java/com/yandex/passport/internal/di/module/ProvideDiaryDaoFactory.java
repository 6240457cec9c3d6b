package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.database.PassportDatabase;
import com.yandex.passport.internal.database.diary.DiaryInsertDao;

/**
 * Builds a DiaryInsertDao from a PassportDatabase, not from a DatabaseHelper like the account and
 * token DAOs.
 */
public final class ProvideDiaryDaoFactory implements oi.e_2 {
    private final DatabaseModule module;
    private final Ai.a_2 databaseProvider;

    public ProvideDiaryDaoFactory(DatabaseModule databaseModule, Ai.a_2 provider) {
        this.module = databaseModule;
        this.databaseProvider = provider;
    }

    public static ProvideDiaryDaoFactory create(DatabaseModule databaseModule, Ai.a_2 provider) {
        return new ProvideDiaryDaoFactory(databaseModule, provider);
    }

    public static DiaryInsertDao provideDiaryDao(DatabaseModule databaseModule, PassportDatabase passportDatabase) {
        return (DiaryInsertDao) oi.h_2.d(databaseModule.provideDiaryDao(passportDatabase));
    }

    @Override
    public DiaryInsertDao get() {
        // The database is resolved on each call, so the module is asked for a DAO every time.
        return provideDiaryDao(this.module, (PassportDatabase) this.databaseProvider.get());
    }
}
