/*
 * Holds a provider for the reporter. create() wraps it, and get() pulls a reporter from it, cast
 * to ThrowableEventReporter, for the provider it builds.
 */
package com.yandex.passport.internal.usecase;

/** Builds the EncryptionKeyProvider. Each get() builds a new one. */
public final class EncryptionKeyProvider_Factory implements dagger.internal.Factory {
    private final javax.inject.Provider encryptReporterProvider;

    private EncryptionKeyProvider_Factory(javax.inject.Provider encryptReporterProvider) {
        this.encryptReporterProvider = encryptReporterProvider;
    }

    public static EncryptionKeyProvider_Factory create(javax.inject.Provider encryptReporterProvider) {
        return new EncryptionKeyProvider_Factory(encryptReporterProvider);
    }

    @Override
    public EncryptionKeyProvider get() {
        // The provider is raw, so the cast throws ClassCastException if it yields another type.
        return new EncryptionKeyProvider(
                (com.yandex.passport.internal.report.reporters.ThrowableEventReporter) encryptReporterProvider.get());
    }
}
