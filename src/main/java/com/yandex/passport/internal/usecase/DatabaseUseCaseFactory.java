/*
 * Constructs LoginWithMasterTokenUseCase objects from five providers: dispatchers, a
 * MegaUserInfoUseCase, an AuthReporter2, a DatabaseHelper and a UiLanguageProvider.
 * MegaUserInfoUseCase is the type RotationUseCaseFactory produces. LoginWithMasterTokenUseCase is
 * the type that AccountsUseCaseFactory and CoroutineAccountsUseCaseFactory take in.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.ui.lang.UiLanguageProvider;
import com.yandex.passport.internal.database.DatabaseHelper;
import com.yandex.passport.internal.report.reporters.AuthReporter2;

import dagger.internal.Factory;

public final class DatabaseUseCaseFactory implements Factory {

    private final javax.inject.Provider coroutineProvider;
    /**
     * Supplies the MegaUserInfoUseCase, the second constructor argument.
     */
    private final javax.inject.Provider sourceProvider;
    private final javax.inject.Provider reporterProvider;
    private final javax.inject.Provider databaseProvider;
    private final javax.inject.Provider langProvider;

    /**
     * Stores the providers in the order dispatchers, user info use case, reporter, database,
     * language. Nothing is read until get().
     */
    public DatabaseUseCaseFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5) {
        this.coroutineProvider = provider;
        this.sourceProvider = provider2;
        this.reporterProvider = provider3;
        this.databaseProvider = provider4;
        this.langProvider = provider5;
    }

    public static DatabaseUseCaseFactory create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5) {
        return new DatabaseUseCaseFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static LoginWithMasterTokenUseCase newInstance(CoroutineDispatchers coroutineDispatchers, MegaUserInfoUseCase megaUserInfoUseCase, AuthReporter2 authReporter2, DatabaseHelper databaseHelper, UiLanguageProvider uiLanguageProvider) {
        return new LoginWithMasterTokenUseCase(coroutineDispatchers, megaUserInfoUseCase, authReporter2, databaseHelper, uiLanguageProvider);
    }

    @Override
    public LoginWithMasterTokenUseCase get() {
        // Each call constructs a new use case, reading all five providers in order.
        return newInstance((CoroutineDispatchers) coroutineProvider.get(), (MegaUserInfoUseCase) sourceProvider.get(), (AuthReporter2) reporterProvider.get(), (DatabaseHelper) databaseProvider.get(), (UiLanguageProvider) langProvider.get());
    }
}
