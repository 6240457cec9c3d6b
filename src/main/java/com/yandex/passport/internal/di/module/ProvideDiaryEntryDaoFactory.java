package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.database.PassportDatabase;
import com.yandex.passport.internal.database.diary.DiaryStatsDao;

/**
 * Yields a DiaryStatsDao, obtained from the module's provideDiaryEntryDao with a PassportDatabase.
 */
public final class ProvideDiaryEntryDaoFactory implements oi.e_2 {
    private final DatabaseModule module;
    private final Ai.a_2 databaseProvider;

    public ProvideDiaryEntryDaoFactory(DatabaseModule databaseModule, Ai.a_2 provider) {
        this.module = databaseModule;
        this.databaseProvider = provider;
    }

    public static ProvideDiaryEntryDaoFactory create(DatabaseModule databaseModule, Ai.a_2 provider) {
        return new ProvideDiaryEntryDaoFactory(databaseModule, provider);
    }

    public static DiaryStatsDao provideDiaryEntryDao(DatabaseModule databaseModule, PassportDatabase passportDatabase) {
        return (DiaryStatsDao) oi.h_2.d(databaseModule.provideDiaryEntryDao(passportDatabase));
    }

    @Override
    public DiaryStatsDao get() {
        // The provider must yield a PassportDatabase. It is resolved and the module called again
        // on every get().
        return provideDiaryEntryDao(this.module, (PassportDatabase) this.databaseProvider.get());
    }
}
