package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.dao.AccountDao;
import com.yandex.passport.internal.database.DatabaseHelper;

/**
 * Builds the AccountDao through the module's provideLegacyDao; each get() resolves the helper and
 * calls the module again.
 */
public final class ProvideDaoFactory implements oi.e_2 {
    private final DatabaseModule module;

    private final Ai.a_2 databaseProvider;

    public ProvideDaoFactory(DatabaseModule databaseModule, Ai.a_2 provider) {
        this.module = databaseModule;
        this.databaseProvider = provider;
    }

    public static ProvideDaoFactory create(DatabaseModule databaseModule, Ai.a_2 provider) {
        return new ProvideDaoFactory(databaseModule, provider);
    }

    public static AccountDao provideDao(DatabaseModule databaseModule, DatabaseHelper databaseHelper) {
        return (AccountDao) oi.h_2.d(databaseModule.provideLegacyDao(databaseHelper));
    }

    @Override
    public AccountDao get() {
        // A provider yielding anything but a DatabaseHelper fails this cast.
        return provideDao(this.module, (DatabaseHelper) this.databaseProvider.get());
    }
}
