/*
 * Keeps one provider for each constructor argument of LimitedPassportInitReportUseCase. get() asks
 * each provider for a value at call time and passes the values, in constructor order, to
 * newInstance, which builds the use case directly. create() only wraps the four providers, so
 * nothing is resolved until get() is called.
 */
package com.yandex.passport.internal.usecase;

import android.content.Context;

import com.yandex.passport.common.TimeProvider;
import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.report.reporters.ReporterHub;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds the rate-limited start-up report use case over the graph's ReporterHub.
 */
public final class LimitedPassportInitReportUseCaseFactory implements Factory<LimitedPassportInitReportUseCase> {
    private final Provider<Context> contextProvider;
    private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;
    private final Provider<TimeProvider> timeProvider;
    private final Provider<ReporterHub> reporterHubProvider;

    public LimitedPassportInitReportUseCaseFactory(Provider<Context> contextProvider, Provider<CoroutineDispatchers> coroutineDispatchersProvider, Provider<TimeProvider> timeProvider, Provider<ReporterHub> reporterHubProvider) {
        this.contextProvider = contextProvider;
        this.coroutineDispatchersProvider = coroutineDispatchersProvider;
        this.timeProvider = timeProvider;
        this.reporterHubProvider = reporterHubProvider;
    }

    @Override
    public LimitedPassportInitReportUseCase get() {
        // Each call resolves all four providers anew and builds a new use case; whether the
        // arguments themselves are shared depends on the providers.
        return newInstance(contextProvider.get(), coroutineDispatchersProvider.get(), timeProvider.get(), reporterHubProvider.get());
    }

    public static LimitedPassportInitReportUseCaseFactory create(Provider<Context> contextProvider, Provider<CoroutineDispatchers> coroutineDispatchersProvider, Provider<TimeProvider> timeProvider, Provider<ReporterHub> reporterHubProvider) {
        return new LimitedPassportInitReportUseCaseFactory(contextProvider, coroutineDispatchersProvider, timeProvider, reporterHubProvider);
    }

    /**
     * Builds the use case from ready values without any provider, in the same argument order as
     * its constructor.
     */
    public static LimitedPassportInitReportUseCase newInstance(Context context, CoroutineDispatchers coroutineDispatchers, TimeProvider timeProvider, ReporterHub reporterHub) {
        return new LimitedPassportInitReportUseCase(context, coroutineDispatchers, timeProvider, reporterHub);
    }
}
