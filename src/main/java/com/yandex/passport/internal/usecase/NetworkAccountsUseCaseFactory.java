/*
 * Assembles AuthSessionUseCase objects from seven providers: dispatchers, an AccountsRetriever,
 * FrontendUrls, an AuthorizeByXTokenRequest, an AccountEventReporter, a ConfigStorage and an
 * EnvironmentDataMapper. The constructor stores the providers in that positional order, and get()
 * reads and casts them in the same order before passing them to newInstance. Each get() call
 * builds a new use case.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.AuthorizeByXTokenRequest;
import com.yandex.passport.internal.config.ConfigStorage;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.network.FrontendUrls;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.report.reporters.AccountEventReporter;

import dagger.internal.Factory;

public final class NetworkAccountsUseCaseFactory implements Factory {

    private final javax.inject.Provider coroutineProvider;
    private final javax.inject.Provider accountsProvider;
    /**
     * Supplies FrontendUrls, the third argument.
     */
    private final javax.inject.Provider networkProvider;
    /**
     * Supplies the AuthorizeByXTokenRequest, the fourth argument. Swapping the third and fourth
     * constructor arguments makes the cast in get() fail.
     */
    private final javax.inject.Provider dataNetworkProvider;
    private final javax.inject.Provider reporterProvider;
    /**
     * Cast to ConfigStorage, the same type ConfigUseCaseFactory passes to LocationConfigUseCase.
     */
    private final javax.inject.Provider configProvider;
    private final javax.inject.Provider mapperProvider;

    public NetworkAccountsUseCaseFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6, javax.inject.Provider provider7) {
        this.coroutineProvider = provider;
        this.accountsProvider = provider2;
        this.networkProvider = provider3;
        this.dataNetworkProvider = provider4;
        this.reporterProvider = provider5;
        this.configProvider = provider6;
        this.mapperProvider = provider7;
    }

    public static NetworkAccountsUseCaseFactory create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6, javax.inject.Provider provider7) {
        return new NetworkAccountsUseCaseFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    /**
     * Builds from dependencies already in hand, without any provider call. The parameter order
     * mirrors the use case constructor.
     */
    public static AuthSessionUseCase newInstance(CoroutineDispatchers coroutineDispatchers, AccountsRetriever accountsRetriever, FrontendUrls frontendUrls, AuthorizeByXTokenRequest authorizeByXTokenRequest, AccountEventReporter accountEventReporter, ConfigStorage configStorage, EnvironmentDataMapper environmentDataMapper) {
        return new AuthSessionUseCase(coroutineDispatchers, accountsRetriever, frontendUrls, authorizeByXTokenRequest, accountEventReporter, configStorage, environmentDataMapper);
    }

    @Override
    public AuthSessionUseCase get() {
        // The seven provider reads happen left to right. If any provider throws, construction
        // stops and the exception propagates out of get().
        return newInstance((CoroutineDispatchers) coroutineProvider.get(), (AccountsRetriever) accountsProvider.get(), (FrontendUrls) networkProvider.get(), (AuthorizeByXTokenRequest) dataNetworkProvider.get(), (AccountEventReporter) reporterProvider.get(), (ConfigStorage) configProvider.get(), (EnvironmentDataMapper) mapperProvider.get());
    }
}
