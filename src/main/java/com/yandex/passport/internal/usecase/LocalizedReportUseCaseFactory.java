/*
 * Creates SuggestedLanguageUseCase objects from five providers: dispatchers, a UiLanguageProvider,
 * a SuggestedLanguageRequest, a LanguageReporter and an EnvironmentDataMapper. The constructor and
 * create() only hold the providers. get() reads them in that order and hands the results to
 * newInstance, which calls the use case constructor, so each call produces a new instance.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.ui.lang.UiLanguageProvider;
import com.yandex.passport.data.network.SuggestedLanguageRequest;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.report.reporters.LanguageReporter;

import dagger.internal.Factory;

public final class LocalizedReportUseCaseFactory implements Factory {

    private final javax.inject.Provider coroutineProvider;
    private final javax.inject.Provider langProvider;
    /**
     * Cast to SuggestedLanguageRequest, the third constructor argument.
     */
    private final javax.inject.Provider networkProvider;
    /**
     * Cast to LanguageReporter, not the AuthReporter or AccountEventReporter seen in other
     * factories.
     */
    private final javax.inject.Provider reporterProvider;
    private final javax.inject.Provider mapperProvider;

    public LocalizedReportUseCaseFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5) {
        this.coroutineProvider = provider;
        this.langProvider = provider2;
        this.networkProvider = provider3;
        this.reporterProvider = provider4;
        this.mapperProvider = provider5;
    }

    public static LocalizedReportUseCaseFactory create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5) {
        return new LocalizedReportUseCaseFactory(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * Lets callers that already hold the five dependencies skip the providers. Its parameter order
     * must match the casts in get().
     */
    public static SuggestedLanguageUseCase newInstance(CoroutineDispatchers coroutineDispatchers, UiLanguageProvider uiLanguageProvider, SuggestedLanguageRequest suggestedLanguageRequest, LanguageReporter languageReporter, EnvironmentDataMapper environmentDataMapper) {
        return new SuggestedLanguageUseCase(coroutineDispatchers, uiLanguageProvider, suggestedLanguageRequest, languageReporter, environmentDataMapper);
    }

    @Override
    public SuggestedLanguageUseCase get() {
        // A null provider throws NullPointerException here, and a provider of another type throws
        // ClassCastException.
        return newInstance((CoroutineDispatchers) coroutineProvider.get(), (UiLanguageProvider) langProvider.get(), (SuggestedLanguageRequest) networkProvider.get(), (LanguageReporter) reporterProvider.get(), (EnvironmentDataMapper) mapperProvider.get());
    }
}
