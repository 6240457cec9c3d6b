/*
 * Produces TryAddPlusDeviceUseCase objects from five providers: dispatchers, a
 * TryAddPlusDeviceRequest, an AccountsRetriever, an EnvironmentDataMapper and an AuthReporter.
 * get() reads each provider once per call, in that order. It passes the values to newInstance,
 * which calls the use case constructor.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.TryAddPlusDeviceRequest;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.report.reporters.AuthReporter;

import dagger.internal.Factory;

public final class ReporterUseCaseFactory implements Factory {

    private final javax.inject.Provider coroutineProvider;
    /**
     * Supplies the TryAddPlusDeviceRequest, the second argument.
     */
    private final javax.inject.Provider sourceProvider;
    private final javax.inject.Provider accountsProvider;
    /**
     * The mapper comes fourth, before the reporter. In LocalizedReportUseCaseFactory the reporter
     * is fourth and the mapper last, so constructor arguments here must follow this file's order.
     */
    private final javax.inject.Provider mapperProvider;
    private final javax.inject.Provider reporterProvider;

    public ReporterUseCaseFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5) {
        this.coroutineProvider = provider;
        this.sourceProvider = provider2;
        this.accountsProvider = provider3;
        this.mapperProvider = provider4;
        this.reporterProvider = provider5;
    }

    public static ReporterUseCaseFactory create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5) {
        return new ReporterUseCaseFactory(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * Callable without any provider when all five dependencies are already built.
     */
    public static TryAddPlusDeviceUseCase newInstance(CoroutineDispatchers coroutineDispatchers, TryAddPlusDeviceRequest tryAddPlusDeviceRequest, AccountsRetriever accountsRetriever, EnvironmentDataMapper environmentDataMapper, AuthReporter authReporter) {
        return new TryAddPlusDeviceUseCase(coroutineDispatchers, tryAddPlusDeviceRequest, accountsRetriever, environmentDataMapper, authReporter);
    }

    @Override
    public TryAddPlusDeviceUseCase get() {
        // Each call returns a new use case. A provider of the wrong type throws
        // ClassCastException.
        return newInstance((CoroutineDispatchers) coroutineProvider.get(), (TryAddPlusDeviceRequest) sourceProvider.get(), (AccountsRetriever) accountsProvider.get(), (EnvironmentDataMapper) mapperProvider.get(), (AuthReporter) reporterProvider.get());
    }
}
