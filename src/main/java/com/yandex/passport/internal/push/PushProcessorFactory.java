/*
 * Dagger factory that assembles a NotificationHelper from seventeen collaborators covering
 * accounts, analytics and reporting, push subscription, the 2FA code request, coroutine
 * dispatchers, flags and the chain that builds notifications. Each get() pulls every provider
 * once, left to right, and constructs a new helper. Sibling factories in this package produce
 * several of these types: PushServiceFactory makes PushSubscriber, PushTrackerFactory makes
 * PushDelegate, PushReporterFactory makes PushPayloadFactory, PushStateFactory makes
 * PushPayloadStorage, PushChannelFactory makes PushIntentProvider and PushHandlerFactory makes
 * PictureNotificationFactory.
 */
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

public final class PushProcessorFactory implements dagger.internal.Factory {

    private final javax.inject.Provider contextProvider;
    private final javax.inject.Provider accountsProvider;
    /**
     * analyticsProvider supplies the EventReporter, eventReporterProvider the TrackEventReporter
     * and analyticsSinkProvider the AnalyticalIdentifiersProvider, as the casts in get() require.
     */
    private final javax.inject.Provider analyticsProvider;
    private final javax.inject.Provider reporterProvider;
    private final javax.inject.Provider eventReporterProvider;
    private final javax.inject.Provider analyticsSinkProvider;
    private final javax.inject.Provider commonProvider;
    /**
     * pushServiceProvider supplies the PushSubscriber and networkProvider the
     * GetPush2faCodeRequest.
     */
    private final javax.inject.Provider pushServiceProvider;
    private final javax.inject.Provider networkProvider;
    private final javax.inject.Provider flagsProvider;
    private final javax.inject.Provider mapperProvider;
    /**
     * pushHandlerProvider, pushClientProvider, pushStateProvider2 and pushProcessorProvider2
     * supply, in that order, the PushPayloadFactory, PushPayloadStorage, PushIntentProvider and
     * PictureNotificationFactory.
     */
    private final javax.inject.Provider pushHandlerProvider;
    private final javax.inject.Provider pushClientProvider;
    private final javax.inject.Provider pushStateProvider2;
    private final javax.inject.Provider pushProcessorProvider2;
    /**
     * These two fields are declared last but are the tenth and eleventh constructor parameters.
     */
    private final javax.inject.Provider pushDelegateProvider;
    private final javax.inject.Provider coroutineProvider;

    /**
     * Parameter order, not field order, is what create(), newInstance and get() must follow:
     * pushDelegateProvider and coroutineProvider come right after networkProvider and before
     * flagsProvider.
     */
    public PushProcessorFactory(javax.inject.Provider contextProvider, javax.inject.Provider accountsProvider, javax.inject.Provider analyticsProvider, javax.inject.Provider reporterProvider, javax.inject.Provider eventReporterProvider, javax.inject.Provider analyticsSinkProvider, javax.inject.Provider commonProvider, javax.inject.Provider pushServiceProvider, javax.inject.Provider networkProvider, javax.inject.Provider pushDelegateProvider, javax.inject.Provider coroutineProvider, javax.inject.Provider flagsProvider, javax.inject.Provider mapperProvider, javax.inject.Provider pushHandlerProvider, javax.inject.Provider pushClientProvider, javax.inject.Provider pushStateProvider2, javax.inject.Provider pushProcessorProvider2) {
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
     * Uses the same order as the constructor. Since every parameter is javax.inject.Provider, a swap compiles and
     * only fails at the casts in get().
     */
    public static PushProcessorFactory create(javax.inject.Provider contextProvider, javax.inject.Provider accountsProvider, javax.inject.Provider analyticsProvider, javax.inject.Provider reporterProvider, javax.inject.Provider eventReporterProvider, javax.inject.Provider analyticsSinkProvider, javax.inject.Provider commonProvider, javax.inject.Provider pushServiceProvider, javax.inject.Provider networkProvider, javax.inject.Provider pushDelegateProvider, javax.inject.Provider coroutineProvider, javax.inject.Provider flagsProvider, javax.inject.Provider mapperProvider, javax.inject.Provider pushHandlerProvider, javax.inject.Provider pushClientProvider, javax.inject.Provider pushStateProvider2, javax.inject.Provider pushProcessorProvider2) {
        return new PushProcessorFactory(contextProvider, accountsProvider, analyticsProvider, reporterProvider, eventReporterProvider, analyticsSinkProvider, commonProvider, pushServiceProvider, networkProvider, pushDelegateProvider, coroutineProvider, flagsProvider, mapperProvider, pushHandlerProvider, pushClientProvider, pushStateProvider2, pushProcessorProvider2);
    }

    /**
     * Parameter order matches the constructor. pushState is the PushDelegate and pushState2 the
     * PushIntentProvider, so these two similar names must not be swapped, and likewise pushHandler
     * is the PushPayloadFactory and pushClient the PushPayloadStorage.
     */
    public static NotificationHelper newInstance(Context context, AccountsRetriever accounts, EventReporter analytics, PushReporter2 reporter, TrackEventReporter eventReporter, AnalyticalIdentifiersProvider analyticsSink, ClientInfo common, PushSubscriber pushService, GetPush2faCodeRequest network, PushDelegate pushState, CoroutineDispatchers coroutineScope, ExperimentFlagResolver flags, EnvironmentDataMapper mapper, PushPayloadFactory pushHandler, PushPayloadStorage pushClient, PushIntentProvider pushState2, PictureNotificationFactory pushProcessor) {
        return new NotificationHelper(context, accounts, analytics, reporter, eventReporter, analyticsSink, common, pushService, network, pushState, coroutineScope, flags, mapper, pushHandler, pushClient, pushState2, pushProcessor);
    }

    @Override
    public NotificationHelper get() {
        // Calls run left to right, so a misplaced provider fails with ClassCastException at its
        // own cast after the earlier providers have already been queried, and no helper is built.
        return newInstance((Context) contextProvider.get(), (AccountsRetriever) accountsProvider.get(), (EventReporter) analyticsProvider.get(), (PushReporter2) reporterProvider.get(), (TrackEventReporter) eventReporterProvider.get(), (AnalyticalIdentifiersProvider) analyticsSinkProvider.get(), (ClientInfo) commonProvider.get(), (PushSubscriber) pushServiceProvider.get(), (GetPush2faCodeRequest) networkProvider.get(), (PushDelegate) pushDelegateProvider.get(), (CoroutineDispatchers) coroutineProvider.get(), (ExperimentFlagResolver) flagsProvider.get(), (EnvironmentDataMapper) mapperProvider.get(), (PushPayloadFactory) pushHandlerProvider.get(), (PushPayloadStorage) pushClientProvider.get(), (PushIntentProvider) pushStateProvider2.get(), (PictureNotificationFactory) pushProcessorProvider2.get());
    }
}
