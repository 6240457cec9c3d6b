/*
 * Supplies the PassportDatabase from the database module's provideDatabase, given only an Android
 * Context from the provider. get fetches the context on each call, and the static
 * providePassportDatabase makes the module call.
 */
package com.yandex.passport.internal.di.module;

import android.content.Context;

import com.yandex.passport.internal.database.PassportDatabase;

public final class ProvidePassportDatabaseFactory implements dagger.internal.Factory {
    private final DatabaseModule module;
    private final javax.inject.Provider contextProvider;

    public ProvidePassportDatabaseFactory(DatabaseModule databaseModule, javax.inject.Provider provider) {
        this.module = databaseModule;
        this.contextProvider = provider;
    }

    public static ProvidePassportDatabaseFactory create(DatabaseModule databaseModule, javax.inject.Provider provider) {
        return new ProvidePassportDatabaseFactory(databaseModule, provider);
    }

    public static PassportDatabase providePassportDatabase(DatabaseModule databaseModule, Context context) {
        // Throws NullPointerException if the module returns no database, so dependants never
        // receive null.
        return (PassportDatabase) dagger.internal.Preconditions.checkNotNullFromProvides(databaseModule.provideDatabase(context));
    }

    @Override
    public PassportDatabase get() {
        return providePassportDatabase(this.module, (Context) this.contextProvider.get());
    }
}
