/*
 * Supplies the DatabaseHelper by resolving three dependencies from their providers: an Android
 * Context, a PassportEncryptor and a TokenUseCase. It passes them in that order to the database
 * module's provideDatabaseHelper. get fetches all three on each call, then the static
 * provideDatabase checks the module's result for null.
 */
package com.yandex.passport.internal.di.module;

import android.content.Context;

import com.yandex.passport.internal.database.DatabaseHelper;
import com.yandex.passport.internal.usecase.PassportEncryptor;
import com.yandex.passport.internal.usecase.TokenUseCase;

public final class ProvideDatabaseFactory implements dagger.internal.Factory {
    private final DatabaseModule module;
    private final javax.inject.Provider contextProvider;
    /**
     * Its value is cast to PassportEncryptor in get and passed as the encryptor argument, so this
     * provider must be bound to that type or get fails with ClassCastException.
     */
    private final javax.inject.Provider accountUseCaseProvider;
    private final javax.inject.Provider tokenUseCaseProvider;

    public ProvideDatabaseFactory(DatabaseModule databaseModule, javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        this.module = databaseModule;
        this.contextProvider = provider;
        this.accountUseCaseProvider = provider2;
        this.tokenUseCaseProvider = provider3;
    }

    public static ProvideDatabaseFactory create(DatabaseModule databaseModule, javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        return new ProvideDatabaseFactory(databaseModule, provider, provider2, provider3);
    }

    public static DatabaseHelper provideDatabase(DatabaseModule databaseModule, Context context, PassportEncryptor encryptor, TokenUseCase tokenUseCase) {
        return (DatabaseHelper) dagger.internal.Preconditions.checkNotNullFromProvides(databaseModule.provideDatabaseHelper(context, encryptor, tokenUseCase));
    }

    @Override
    public DatabaseHelper get() {
        // Providers are read left to right: context, then encryptor, then token use case.
        return provideDatabase(this.module, (Context) this.contextProvider.get(), (PassportEncryptor) this.accountUseCaseProvider.get(), (TokenUseCase) this.tokenUseCaseProvider.get());
    }
}
