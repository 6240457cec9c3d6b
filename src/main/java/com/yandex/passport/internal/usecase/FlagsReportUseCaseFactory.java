/*
 * Produces TokenUseCase objects from an EncryptionKeyProvider, a ThrowableEventReporter and an
 * ExperimentFlagResolver. All three are fetched from providers each time get() runs.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.internal.flags.ExperimentFlagResolver;
import com.yandex.passport.internal.report.reporters.ThrowableEventReporter;

import dagger.internal.Factory;

public final class FlagsReportUseCaseFactory implements Factory {

    private final javax.inject.Provider sourceProvider;
    private final javax.inject.Provider reporterProvider;
    private final javax.inject.Provider flagsProvider;

    /**
     * Argument order is key source, reporter, flags. FlagsUseCaseFactory takes the same three
     * types with flags and reporter swapped, so provider lists are not interchangeable between the
     * two.
     */
    public FlagsReportUseCaseFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        this.sourceProvider = provider;
        this.reporterProvider = provider2;
        this.flagsProvider = provider3;
    }

    public static FlagsReportUseCaseFactory create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        return new FlagsReportUseCaseFactory(provider, provider2, provider3);
    }

    public static TokenUseCase newInstance(EncryptionKeyProvider encryptionKeyProvider, ThrowableEventReporter throwableEventReporter, ExperimentFlagResolver experimentFlagResolver) {
        return new TokenUseCase(encryptionKeyProvider, throwableEventReporter, experimentFlagResolver);
    }

    @Override
    public TokenUseCase get() {
        // No dispatchers are involved here, unlike most sibling factories. Every call returns a
        // newly constructed TokenUseCase, and a provider yielding another type throws
        // ClassCastException.
        return newInstance((EncryptionKeyProvider) sourceProvider.get(), (ThrowableEventReporter) reporterProvider.get(), (ExperimentFlagResolver) flagsProvider.get());
    }
}
