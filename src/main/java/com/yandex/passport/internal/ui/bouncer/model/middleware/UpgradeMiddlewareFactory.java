/*
 * Builds UpgradeMiddleware for dependency injection: get() resolves a GetUpgradeUrlUseCase, an
 * ExperimentFlagResolver and an UpgraderReporter from three providers, and newInstance passes them
 * in that order to the UpgradeMiddleware constructor.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.flags.ExperimentFlagResolver;
import com.yandex.passport.internal.report.reporters.UpgraderReporter;
import com.yandex.passport.internal.upgrader.GetUpgradeUrlUseCase;

public final class UpgradeMiddlewareFactory implements dagger.internal.Factory {
    /**
     * upgraderProvider, flagsProvider and reporterProvider hold the first, second and third
     * constructor arguments.
     */
    private final javax.inject.Provider upgraderProvider;
    private final javax.inject.Provider flagsProvider;
    private final javax.inject.Provider reporterProvider;

    public UpgradeMiddlewareFactory(final javax.inject.Provider provider, final javax.inject.Provider provider2,
            final javax.inject.Provider provider3) {
        this.upgraderProvider = provider;
        this.flagsProvider = provider2;
        this.reporterProvider = provider3;
    }

    @Override
    public UpgradeMiddleware get() {
        // Resolves all three providers on every call, so each result is a new UpgradeMiddleware.
        return newInstance((com.yandex.passport.internal.upgrader.GetUpgradeUrlUseCase) upgraderProvider.get(), (com.yandex.passport.internal.flags.ExperimentFlagResolver) flagsProvider.get(), (com.yandex.passport.internal.report.reporters.UpgraderReporter) reporterProvider.get());
    }

    public static UpgradeMiddlewareFactory create(final javax.inject.Provider provider,
            final javax.inject.Provider provider2, final javax.inject.Provider provider3) {
        return new UpgradeMiddlewareFactory(provider, provider2, provider3);
    }

    /**
     * Can be used directly with dependencies already in hand, skipping the providers.
     */
    public static UpgradeMiddleware newInstance(final GetUpgradeUrlUseCase useCase,
            final ExperimentFlagResolver experimentFlagResolver,
            final UpgraderReporter upgraderReporter) {
        return new UpgradeMiddleware(useCase, experimentFlagResolver, upgraderReporter);
    }
}
