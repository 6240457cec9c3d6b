/*
 * Dagger factory that builds a ReportingWishHandler from a ResultCallback and an EventReporter,
 * each fetched from its own Provider when get runs.
 */
package com.yandex.passport.sloth.ui;

import com.yandex.passport.sloth.ui.dependencies.ResultCallback;

public final class ViewModelFactory implements dagger.internal.Factory {
    private final javax.inject.Provider callbackProvider;
    private final javax.inject.Provider eventReporterProvider;

    /**
     * Argument order is callback first, then event reporter; both are javax.inject.Provider, so a swap would
     * still compile.
     */
    public ViewModelFactory(javax.inject.Provider callbackProvider, javax.inject.Provider eventReporterProvider) {
        this.callbackProvider = callbackProvider;
        this.eventReporterProvider = eventReporterProvider;
    }

    public static ViewModelFactory create(javax.inject.Provider callbackProvider, javax.inject.Provider eventReporterProvider) {
        return new ViewModelFactory(callbackProvider, eventReporterProvider);
    }

    /**
     * Returns a new handler on each call; SlothUiComponent wraps this factory in DoubleCheck so
     * that one handler serves each component.
     */
    public static ReportingWishHandler provideReportingWishHandler(ResultCallback resultCallback, EventReporter eventReporter) {
        return new ReportingWishHandler(resultCallback, eventReporter);
    }

    @Override
    public ReportingWishHandler get() {
        // The callback is resolved before the reporter; a provider of the wrong type fails its
        // cast here with ClassCastException.
        return provideReportingWishHandler((ResultCallback) this.callbackProvider.get(), (EventReporter) this.eventReporterProvider.get());
    }
}
