/*
 * Dagger factory for FilterRulesStorage: get pulls a Context and a StorageReporter from two
 * providers and passes them to createFilter, which callers can also invoke directly with values
 * already in hand.
 */
package com.yandex.passport.internal.filter;

import android.content.Context;

import com.yandex.passport.internal.report.reporters.StorageReporter;

public final class ContextFilterFactory implements dagger.internal.Factory {
    private final javax.inject.Provider contextProvider;
    private final javax.inject.Provider reporterProvider;

    public ContextFilterFactory(javax.inject.Provider provider, javax.inject.Provider provider2) {
        // The order of constructor arguments matters: the first provider must supply the Context
        // and the second the StorageReporter, or the casts in get fail.
        this.contextProvider = provider;
        this.reporterProvider = provider2;
    }

    public static ContextFilterFactory create(javax.inject.Provider provider, javax.inject.Provider provider2) {
        return new ContextFilterFactory(provider, provider2);
    }

    public static FilterRulesStorage createFilter(Context context, StorageReporter reporter) {
        return new FilterRulesStorage(context, reporter);
    }

    /**
     * Creates a new FilterRulesStorage on every call, so callers do not share one.
     */
    @Override
    public FilterRulesStorage get() {
        return createFilter((Context) this.contextProvider.get(), (StorageReporter) this.reporterProvider.get());
    }
}
