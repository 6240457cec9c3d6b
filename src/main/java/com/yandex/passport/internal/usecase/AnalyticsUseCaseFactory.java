package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.account.CurrentAccountStorage;
import com.yandex.passport.internal.analytics.EventReporter;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;

import oi.e_2;

public final class AnalyticsUseCaseFactory implements e_2 {

    private final Ai.a_2 coroutineProvider;
    private final Ai.a_2 accountsProvider;
    private final Ai.a_2 accountProvider;
    private final Ai.a_2 analyticsProvider;

    /**
     * Providers are stored unchecked, so a null one fails only when get() runs. Their order must
     * match the parameter order of newInstance.
     */
    public AnalyticsUseCaseFactory(Ai.a_2 provider, Ai.a_2 provider2, Ai.a_2 provider3, Ai.a_2 provider4) {
        this.coroutineProvider = provider;
        this.accountsProvider = provider2;
        this.accountProvider = provider3;
        this.analyticsProvider = provider4;
    }

    public static AnalyticsUseCaseFactory create(Ai.a_2 provider, Ai.a_2 provider2, Ai.a_2 provider3, Ai.a_2 provider4) {
        return new AnalyticsUseCaseFactory(provider, provider2, provider3, provider4);
    }

    public static LogoutAccountUseCase newInstance(CoroutineDispatchers coroutineDispatchers, AccountsRetriever accountsRetriever, CurrentAccountStorage currentAccountStorage, EventReporter eventReporter) {
        return new LogoutAccountUseCase(coroutineDispatchers, accountsRetriever, currentAccountStorage, eventReporter);
    }

    @Override
    public LogoutAccountUseCase get() {
        // Each call reads all four providers and returns a new LogoutAccountUseCase.
        // accountProvider supplies the CurrentAccountStorage, not an account.
        return newInstance((CoroutineDispatchers) coroutineProvider.get(), (AccountsRetriever) accountsProvider.get(), (CurrentAccountStorage) accountProvider.get(), (EventReporter) analyticsProvider.get());
    }
}
