package com.yandex.passport.internal.usecase.ui;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.PassportAppInfo;
import com.yandex.passport.internal.ui.ErrorMapper;
import com.yandex.passport.internal.usecase.SuggestedLanguageUseCase;

/**
 * Builds a RequestSmsUseCase. Unlike most factories here, the CoroutineDispatchers come last, from
 * dispatcherProvider.
 */
public final class UiActionFactory implements oi.e_2 {

    private final Ai.a_2 contextProvider;
    private final Ai.a_2 eventProvider;
    private final Ai.a_2 uiProvider;
    private final Ai.a_2 reporterProvider;
    private final Ai.a_2 routerProvider;
    private final Ai.a_2 dispatcherProvider;

    /**
     * The names do not follow the types. contextProvider must yield the SendSmsCodeUseCase,
     * eventProvider the PassportAppInfo, uiProvider the ErrorMapper, reporterProvider the
     * SuggestedLanguageUseCase and routerProvider the CountrySuggestionUseCase.
     */
    public UiActionFactory(
            Ai.a_2 contextProvider,
            Ai.a_2 eventProvider,
            Ai.a_2 uiProvider,
            Ai.a_2 reporterProvider,
            Ai.a_2 routerProvider,
            Ai.a_2 dispatcherProvider) {
        this.contextProvider = contextProvider;
        this.eventProvider = eventProvider;
        this.uiProvider = uiProvider;
        this.reporterProvider = reporterProvider;
        this.routerProvider = routerProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static UiActionFactory create(
            Ai.a_2 contextProvider,
            Ai.a_2 eventProvider,
            Ai.a_2 uiProvider,
            Ai.a_2 reporterProvider,
            Ai.a_2 routerProvider,
            Ai.a_2 dispatcherProvider) {
        return new UiActionFactory(
                contextProvider, eventProvider, uiProvider, reporterProvider,
                routerProvider, dispatcherProvider);
    }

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
        // The casts are checked only when this runs, so miswiring surfaces as ClassCastException
        // here.
        return newInstance(
                (SendSmsCodeUseCase) contextProvider.get(),
                (PassportAppInfo) eventProvider.get(),
                (ErrorMapper) uiProvider.get(),
                (SuggestedLanguageUseCase) reporterProvider.get(),
                (CountrySuggestionUseCase) routerProvider.get(),
                (CoroutineDispatchers) dispatcherProvider.get());
    }
}
