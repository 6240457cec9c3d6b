/*
 * Creates LogoutAccountUseCase objects from four providers: dispatchers, an AccountsRetriever, a
 * CurrentAccountStorage and an EventReporter. create() and the constructor only store the
 * providers, and nothing is fetched until get(). Each get() call reads every provider once and
 * passes the results through newInstance.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.account.CurrentAccountStorage;
import com.yandex.passport.internal.analytics.EventReporter;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;

import dagger.internal.Factory;

public final class AnalyticsUseCaseFactory implements Factory {

    private final javax.inject.Provider coroutineProvider;
    private final javax.inject.Provider accountsProvider;
    /**
     * accountProvider feeds CurrentAccountStorage, while accountsProvider feeds AccountsRetriever.
     * Swapping the second and third constructor arguments makes the casts in get() fail.
     */
    private final javax.inject.Provider accountProvider;
    private final javax.inject.Provider analyticsProvider;

    public AnalyticsUseCaseFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4) {
        this.coroutineProvider = provider;
        this.accountsProvider = provider2;
        this.accountProvider = provider3;
        this.analyticsProvider = provider4;
    }

    public static AnalyticsUseCaseFactory create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4) {
        return new AnalyticsUseCaseFactory(provider, provider2, provider3, provider4);
    }

    /**
     * Static entry point that skips the providers, for callers that already hold all four
     * dependencies.
     */
    public static LogoutAccountUseCase newInstance(CoroutineDispatchers coroutineDispatchers, AccountsRetriever accountsRetriever, CurrentAccountStorage currentAccountStorage, EventReporter eventReporter) {
        return new LogoutAccountUseCase(coroutineDispatchers, accountsRetriever, currentAccountStorage, eventReporter);
    }

    @Override
    public LogoutAccountUseCase get() {
        return newInstance((CoroutineDispatchers) coroutineProvider.get(), (AccountsRetriever) accountsProvider.get(), (CurrentAccountStorage) accountProvider.get(), (EventReporter) analyticsProvider.get());
    }
}
