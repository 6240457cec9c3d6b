/*
 * Dagger factory that builds a new PushPayloadFactory on each get(), around the PushReporter2 from
 * its single provider.
 */
package com.yandex.passport.internal.push;

import com.yandex.passport.internal.report.reporters.PushReporter2;

public final class PushReporterFactory implements dagger.internal.Factory {

    private final javax.inject.Provider reporterProvider;

    public PushReporterFactory(javax.inject.Provider reporterProvider) {
        this.reporterProvider = reporterProvider;
    }

    public static PushReporterFactory create(javax.inject.Provider reporterProvider) {
        return new PushReporterFactory(reporterProvider);
    }

    public static PushPayloadFactory newInstance(PushReporter2 reporter) {
        return new PushPayloadFactory(reporter);
    }

    @Override
    public PushPayloadFactory get() {
        // This factory does not memoize, so the reporter's lifetime is whatever reporterProvider
        // gives and every call returns a distinct PushPayloadFactory.
        return newInstance((PushReporter2) reporterProvider.get());
    }
}
