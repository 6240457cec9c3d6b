/*
 * Assembles an SmsRetrieverPerformer from four injected dependencies: a Context, an SmsRetriever,
 * a DomikAnalyticsReporter and a CoroutineScopeProvider. The constructor and create only keep the
 * four raw providers. get() resolves them in that order, casts each to its expected type and hands
 * them to newInstance, which calls the performer constructor.
 */
package com.yandex.passport.internal.sloth.performers;

import android.content.Context;
import com.yandex.passport.common.coroutine.CoroutineScopeProvider;
import com.yandex.passport.internal.analytics.DomikAnalyticsReporter;
import com.yandex.passport.internal.smsretriever.SmsRetriever;

public final class SmsRetrieverPerformerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider contextProvider;

    private final javax.inject.Provider smsRetrieverProvider;

    private final javax.inject.Provider domikAnalyticsReporterProvider;

    private final javax.inject.Provider coroutineScopeProviderProvider;

    /**
     * All four parameters share the raw Provider type, so the compiler accepts any order. The
     * order must still be context, retriever, reporter, scope provider, or get() throws
     * ClassCastException.
     */
    public SmsRetrieverPerformerFactory(javax.inject.Provider contextProvider, javax.inject.Provider smsRetrieverProvider, javax.inject.Provider domikAnalyticsReporterProvider, javax.inject.Provider coroutineScopeProviderProvider) {
        this.contextProvider = contextProvider;
        this.smsRetrieverProvider = smsRetrieverProvider;
        this.domikAnalyticsReporterProvider = domikAnalyticsReporterProvider;
        this.coroutineScopeProviderProvider = coroutineScopeProviderProvider;
    }

    public static SmsRetrieverPerformerFactory create(javax.inject.Provider contextProvider, javax.inject.Provider smsRetrieverProvider, javax.inject.Provider domikAnalyticsReporterProvider, javax.inject.Provider coroutineScopeProviderProvider) {
        return new SmsRetrieverPerformerFactory(contextProvider, smsRetrieverProvider, domikAnalyticsReporterProvider, coroutineScopeProviderProvider);
    }

    public static SmsRetrieverPerformer newInstance(Context context, SmsRetriever smsRetriever, DomikAnalyticsReporter domikAnalyticsReporter, CoroutineScopeProvider coroutineScopeProvider) {
        return new SmsRetrieverPerformer(context, smsRetriever, domikAnalyticsReporter, coroutineScopeProvider);
    }

    @Override
    public SmsRetrieverPerformer get() {
        // Arguments are evaluated left to right, so an exception from an earlier provider or cast
        // stops the later providers from being queried.
        return newInstance((Context) this.contextProvider.get(), (SmsRetriever) this.smsRetrieverProvider.get(), (DomikAnalyticsReporter) this.domikAnalyticsReporterProvider.get(), (CoroutineScopeProvider) this.coroutineScopeProviderProvider.get());
    }
}
