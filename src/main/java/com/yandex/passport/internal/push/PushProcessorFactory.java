package com.yandex.passport.internal.push;

import android.content.Context;

import com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider;
import com.yandex.passport.common.common.ClientInfo;
import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.GetPush2faCodeRequest;
import com.yandex.passport.internal.analytics.EventReporter;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.flags.ExperimentFlagResolver;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.report.reporters.PushReporter2;
import com.yandex.passport.internal.report.reporters.TrackEventReporter;

/**
 * Builds a NotificationHelper from seventeen providers. Each get() creates a new one and queries
 * every provider.
 */
public final class PushProcessorFactory implements oi.e_2 {

    private final Ai.a_2 contextProvider;
    private final Ai.a_2 accountsProvider;
    private final Ai.a_2 analyticsProvider;
    private final Ai.a_2 reporterProvider;
    private final Ai.a_2 eventReporterProvider;
    private final Ai.a_2 analyticsSinkProvider;
    private final Ai.a_2 commonProvider;
    private final Ai.a_2 pushServiceProvider;
    private final Ai.a_2 networkProvider;
    private final Ai.a_2 flagsProvider;
    private final Ai.a_2 mapperProvider;
    private final Ai.a_2 pushHandlerProvider;
    private final Ai.a_2 pushClientProvider;
    private final Ai.a_2 pushStateProvider2;
    private final Ai.a_2 pushProcessorProvider2;
    private final Ai.a_2 pushDelegateProvider;
    private final Ai.a_2 coroutineProvider;

    /**
     * Parameter order differs from field declaration order: pushDelegateProvider and
     * coroutineProvider come tenth and eleventh, before flagsProvider. Callers must follow this
     * order, not the order of the fields.
     */
    public PushProcessorFactory(Ai.a_2 contextProvider, Ai.a_2 accountsProvider, Ai.a_2 analyticsProvider, Ai.a_2 reporterProvider, Ai.a_2 eventReporterProvider, Ai.a_2 analyticsSinkProvider, Ai.a_2 commonProvider, Ai.a_2 pushServiceProvider, Ai.a_2 networkProvider, Ai.a_2 pushDelegateProvider, Ai.a_2 coroutineProvider, Ai.a_2 flagsProvider, Ai.a_2 mapperProvider, Ai.a_2 pushHandlerProvider, Ai.a_2 pushClientProvider, Ai.a_2 pushStateProvider2, Ai.a_2 pushProcessorProvider2) {
        this.contextProvider = contextProvider;
        this.accountsProvider = accountsProvider;
        this.analyticsProvider = analyticsProvider;
        this.reporterProvider = reporterProvider;
        this.eventReporterProvider = eventReporterProvider;
        this.analyticsSinkProvider = analyticsSinkProvider;
        this.commonProvider = commonProvider;
        this.pushServiceProvider = pushServiceProvider;
        this.networkProvider = networkProvider;
        this.pushDelegateProvider = pushDelegateProvider;
        this.coroutineProvider = coroutineProvider;
        this.flagsProvider = flagsProvider;
        this.mapperProvider = mapperProvider;
        this.pushHandlerProvider = pushHandlerProvider;
        this.pushClientProvider = pushClientProvider;
        this.pushStateProvider2 = pushStateProvider2;
        this.pushProcessorProvider2 = pushProcessorProvider2;
    }

    /**
     * Uses the same order as the constructor. Since every parameter is Ai.a_2, a swap compiles and
     * only fails at the casts in get().
     */
    public static PushProcessorFactory create(Ai.a_2 contextProvider, Ai.a_2 accountsProvider, Ai.a_2 analyticsProvider, Ai.a_2 reporterProvider, Ai.a_2 eventReporterProvider, Ai.a_2 analyticsSinkProvider, Ai.a_2 commonProvider, Ai.a_2 pushServiceProvider, Ai.a_2 networkProvider, Ai.a_2 pushDelegateProvider, Ai.a_2 coroutineProvider, Ai.a_2 flagsProvider, Ai.a_2 mapperProvider, Ai.a_2 pushHandlerProvider, Ai.a_2 pushClientProvider, Ai.a_2 pushStateProvider2, Ai.a_2 pushProcessorProvider2) {
        return new PushProcessorFactory(contextProvider, accountsProvider, analyticsProvider, reporterProvider, eventReporterProvider, analyticsSinkProvider, commonProvider, pushServiceProvider, networkProvider, pushDelegateProvider, coroutineProvider, flagsProvider, mapperProvider, pushHandlerProvider, pushClientProvider, pushStateProvider2, pushProcessorProvider2);
    }

    /**
     * pushState is the PushDelegate, pushState2 is the PushIntentProvider, and pushProcessor is a
     * PictureNotificationFactory.
     */
    public static NotificationHelper newInstance(Context context, AccountsRetriever accounts, EventReporter analytics, PushReporter2 reporter, TrackEventReporter eventReporter, AnalyticalIdentifiersProvider analyticsSink, ClientInfo common, PushSubscriber pushService, GetPush2faCodeRequest network, PushDelegate pushState, CoroutineDispatchers coroutineScope, ExperimentFlagResolver flags, EnvironmentDataMapper mapper, PushPayloadFactory pushHandler, PushPayloadStorage pushClient, PushIntentProvider pushState2, PictureNotificationFactory pushProcessor) {
        return new NotificationHelper(context, accounts, analytics, reporter, eventReporter, analyticsSink, common, pushService, network, pushState, coroutineScope, flags, mapper, pushHandler, pushClient, pushState2, pushProcessor);
    }

    @Override
    public NotificationHelper get() {
        // The names hide the types: pushHandlerProvider yields a PushPayloadFactory,
        // pushClientProvider a PushPayloadStorage, pushStateProvider2 a PushIntentProvider,
        // pushProcessorProvider2 a PictureNotificationFactory and analyticsProvider an
        // EventReporter.
        return newInstance((Context) contextProvider.get(), (AccountsRetriever) accountsProvider.get(), (EventReporter) analyticsProvider.get(), (PushReporter2) reporterProvider.get(), (TrackEventReporter) eventReporterProvider.get(), (AnalyticalIdentifiersProvider) analyticsSinkProvider.get(), (ClientInfo) commonProvider.get(), (PushSubscriber) pushServiceProvider.get(), (GetPush2faCodeRequest) networkProvider.get(), (PushDelegate) pushDelegateProvider.get(), (CoroutineDispatchers) coroutineProvider.get(), (ExperimentFlagResolver) flagsProvider.get(), (EnvironmentDataMapper) mapperProvider.get(), (PushPayloadFactory) pushHandlerProvider.get(), (PushPayloadStorage) pushClientProvider.get(), (PushIntentProvider) pushStateProvider2.get(), (PictureNotificationFactory) pushProcessorProvider2.get());
    }
}
