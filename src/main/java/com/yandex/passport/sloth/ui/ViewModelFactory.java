package com.yandex.passport.sloth.ui;

import com.yandex.passport.sloth.ui.dependencies.ResultCallback;

/**
 * Builds a new ReportingWishHandler on every get(); it keeps only the two providers, not their
 * values.
 */
public final class ViewModelFactory implements oi.e_2 {
    private final Ai.a_2 callbackProvider;
    private final Ai.a_2 eventReporterProvider;

    /**
     * Argument order is callback first, then event reporter; both are Ai.a_2, so a swap would
     * still compile.
     */
    public ViewModelFactory(Ai.a_2 callbackProvider, Ai.a_2 eventReporterProvider) {
        this.callbackProvider = callbackProvider;
        this.eventReporterProvider = eventReporterProvider;
    }

    public static ViewModelFactory create(Ai.a_2 callbackProvider, Ai.a_2 eventReporterProvider) {
        return new ViewModelFactory(callbackProvider, eventReporterProvider);
    }

    public static ReportingWishHandler provideReportingWishHandler(ResultCallback resultCallback, EventReporter eventReporter) {
        return new ReportingWishHandler(resultCallback, eventReporter);
    }

    @Override
    public ReportingWishHandler get() {
        // Both providers are read on every call; a provider holding another type fails here with
        // ClassCastException.
        return provideReportingWishHandler((ResultCallback) this.callbackProvider.get(), (EventReporter) this.eventReporterProvider.get());
    }
}
