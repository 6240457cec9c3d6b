/*
 * Dagger factory that builds an AccountLastActionHelper from a DatabaseHelper and a
 * TimeProviderImpl. get() resolves databaseProvider and then commonProvider, and constructs a new
 * helper through createInstance on every call.
 */
package com.yandex.passport.internal.helper;

import com.yandex.passport.common.TimeProviderImpl;
import com.yandex.passport.internal.database.DatabaseHelper;

public final class DatabaseHelperFactory implements dagger.internal.Factory {
    private final javax.inject.Provider commonProvider;
    private final javax.inject.Provider databaseProvider;

    public DatabaseHelperFactory(javax.inject.Provider databaseProvider, javax.inject.Provider commonProvider) {
        this.databaseProvider = databaseProvider;
        this.commonProvider = commonProvider;
    }

    public static DatabaseHelperFactory create(javax.inject.Provider databaseProvider, javax.inject.Provider commonProvider) {
        return new DatabaseHelperFactory(databaseProvider, commonProvider);
    }

    public static AccountLastActionHelper createInstance(DatabaseHelper databaseHelper, TimeProviderImpl timeProviderImpl) {
        return new AccountLastActionHelper(databaseHelper, timeProviderImpl);
    }

    @Override
    public AccountLastActionHelper get() {
        // commonProvider must yield a TimeProviderImpl; a mismatched binding fails at this cast.
        return createInstance((DatabaseHelper) this.databaseProvider.get(), (TimeProviderImpl) this.commonProvider.get());
    }
}
