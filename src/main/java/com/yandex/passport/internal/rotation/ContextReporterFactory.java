/*
 * Builds a QuarantineMasterTokenStorage from a Context and a MasterTokenReporter for Dagger. Each
 * get() pulls one value from each stored provider and hands both to newInstance, so this factory
 * keeps no storage of its own and constructs a new one per call. Whether the Context or reporter
 * is shared between calls depends on the providers given to create.
 */
package com.yandex.passport.internal.rotation;

import android.content.Context;

import com.yandex.passport.internal.report.reporters.MasterTokenReporter;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextReporterFactory implements Factory<QuarantineMasterTokenStorage> {
    private final Provider<Context> contextProvider;
    private final Provider<MasterTokenReporter> reporterProvider;

    public ContextReporterFactory(Provider<Context> provider, Provider<MasterTokenReporter> provider2) {
        this.contextProvider = provider;
        this.reporterProvider = provider2;
    }

    public static ContextReporterFactory create(Provider<Context> provider, Provider<MasterTokenReporter> provider2) {
        return new ContextReporterFactory(provider, provider2);
    }

    public static QuarantineMasterTokenStorage newInstance(Context context, MasterTokenReporter masterTokenReporter) {
        return new QuarantineMasterTokenStorage(context, masterTokenReporter);
    }

    @Override // javax.inject.Provider
    public QuarantineMasterTokenStorage get() {
        // The context is resolved first and the reporter second, matching the order the storage
        // constructor takes them.
        return newInstance(this.contextProvider.get(), this.reporterProvider.get());
    }
}
