/*
 * Builds PassportEncryptor objects from an EncryptionKeyProvider, an ExperimentFlagResolver and a
 * ThrowableEventReporter, read from three providers on each get() call.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.internal.flags.ExperimentFlagResolver;
import com.yandex.passport.internal.report.reporters.ThrowableEventReporter;

import dagger.internal.Factory;

public final class FlagsUseCaseFactory implements Factory {

    private final javax.inject.Provider sourceProvider;
    private final javax.inject.Provider flagsProvider;
    private final javax.inject.Provider reporterProvider;

    /**
     * Order is key source, flags, reporter. In FlagsReportUseCaseFactory the last two are the
     * other way round, so passing providers in that factory's order makes the casts in get() throw
     * ClassCastException.
     */
    public FlagsUseCaseFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        this.sourceProvider = provider;
        this.flagsProvider = provider2;
        this.reporterProvider = provider3;
    }

    public static FlagsUseCaseFactory create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        return new FlagsUseCaseFactory(provider, provider2, provider3);
    }

    public static PassportEncryptor newInstance(EncryptionKeyProvider encryptionKeyProvider, ExperimentFlagResolver experimentFlagResolver, ThrowableEventReporter throwableEventReporter) {
        return new PassportEncryptor(encryptionKeyProvider, experimentFlagResolver, throwableEventReporter);
    }

    @Override
    public PassportEncryptor get() {
        // Returns a new PassportEncryptor per call rather than keeping one.
        return newInstance((EncryptionKeyProvider) sourceProvider.get(), (ExperimentFlagResolver) flagsProvider.get(), (ThrowableEventReporter) reporterProvider.get());
    }
}
