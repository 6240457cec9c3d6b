/*
 * Builds a RequestSmsUseCase from six javax.inject providers. create stores them, and each get
 * asks every provider once, casts the values and passes them to newInstance. Its first input is a
 * SendSmsCodeUseCase, the type AccountFactory builds, and its fifth is a CountrySuggestionUseCase.
 * The factory keeps only the provider fields, so every get returns a new use case.
 */
package com.yandex.passport.internal.usecase.ui;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.PassportAppInfo;
import com.yandex.passport.internal.ui.ErrorMapper;
import com.yandex.passport.internal.usecase.SuggestedLanguageUseCase;

/**
 * Raw Factory, so the untyped providers are checked only by the casts in get.
 */
public final class UiActionFactory implements dagger.internal.Factory {

    private final javax.inject.Provider contextProvider;
    private final javax.inject.Provider eventProvider;
    private final javax.inject.Provider uiProvider;
    private final javax.inject.Provider reporterProvider;
    private final javax.inject.Provider routerProvider;
    private final javax.inject.Provider dispatcherProvider;

    /**
     * Stores the six providers in order, without null checks.
     */
    public UiActionFactory(
            javax.inject.Provider contextProvider,
            javax.inject.Provider eventProvider,
            javax.inject.Provider uiProvider,
            javax.inject.Provider reporterProvider,
            javax.inject.Provider routerProvider,
            javax.inject.Provider dispatcherProvider) {
        this.contextProvider = contextProvider;
        this.eventProvider = eventProvider;
        this.uiProvider = uiProvider;
        this.reporterProvider = reporterProvider;
        this.routerProvider = routerProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static UiActionFactory create(
            javax.inject.Provider contextProvider,
            javax.inject.Provider eventProvider,
            javax.inject.Provider uiProvider,
            javax.inject.Provider reporterProvider,
            javax.inject.Provider routerProvider,
            javax.inject.Provider dispatcherProvider) {
        return new UiActionFactory(
                contextProvider, eventProvider, uiProvider, reporterProvider,
                routerProvider, dispatcherProvider);
    }

    /**
     * CoroutineDispatchers comes last here, matching the RequestSmsUseCase constructor.
     */
    public static RequestSmsUseCase newInstance(
            SendSmsCodeUseCase sendSmsCodeUseCase,
            PassportAppInfo passportAppInfo,
            ErrorMapper errorMapper,
            SuggestedLanguageUseCase suggestedLanguageUseCase,
            CountrySuggestionUseCase countrySuggestionUseCase,
            CoroutineDispatchers coroutineDispatchers) {
        return new RequestSmsUseCase(
                sendSmsCodeUseCase, passportAppInfo, errorMapper, suggestedLanguageUseCase,
                countrySuggestionUseCase, coroutineDispatchers);
    }

    @Override
    public RequestSmsUseCase get() {
        // contextProvider supplies the SendSmsCodeUseCase, routerProvider the
        // CountrySuggestionUseCase and dispatcherProvider the dispatchers. The providers are read
        // left to right, and a mismatched value throws ClassCastException.
        return newInstance(
                (SendSmsCodeUseCase) contextProvider.get(),
                (PassportAppInfo) eventProvider.get(),
                (ErrorMapper) uiProvider.get(),
                (SuggestedLanguageUseCase) reporterProvider.get(),
                (CountrySuggestionUseCase) routerProvider.get(),
                (CoroutineDispatchers) dispatcherProvider.get());
    }
}
