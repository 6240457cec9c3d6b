package com.yandex.passport.internal.usecase;

import com.yandex.passport.internal.flags.ExperimentFlagResolver;
import com.yandex.passport.internal.report.reporters.ThrowableEventReporter;

import oi.e_2;

public final class FlagsUseCaseFactory implements e_2 {

    private final Ai.a_2 sourceProvider;
    private final Ai.a_2 flagsProvider;
    private final Ai.a_2 reporterProvider;

    /**
     * Here the flag resolver comes second and the reporter third, the reverse of
     * FlagsReportUseCaseFactory. A provider in the wrong slot fails its cast in get().
     */
    public FlagsUseCaseFactory(Ai.a_2 provider, Ai.a_2 provider2, Ai.a_2 provider3) {
        this.sourceProvider = provider;
        this.flagsProvider = provider2;
        this.reporterProvider = provider3;
    }

    public static FlagsUseCaseFactory create(Ai.a_2 provider, Ai.a_2 provider2, Ai.a_2 provider3) {
        return new FlagsUseCaseFactory(provider, provider2, provider3);
    }

    public static PassportEncryptor newInstance(EncryptionKeyProvider encryptionKeyProvider, ExperimentFlagResolver experimentFlagResolver, ThrowableEventReporter throwableEventReporter) {
        return new PassportEncryptor(encryptionKeyProvider, experimentFlagResolver, throwableEventReporter);
    }

    @Override
    public PassportEncryptor get() {
        // Builds a new PassportEncryptor on each call.
        return newInstance((EncryptionKeyProvider) sourceProvider.get(), (ExperimentFlagResolver) flagsProvider.get(), (ThrowableEventReporter) reporterProvider.get());
    }
}
