/*
 * Dagger factory that assembles a PushSubscriber from subscribe and unsubscribe network requests,
 * the token DAO, a PushSubscriptionTimeDispatcher, a HashEncoder, preference storage, flags, the
 * push reporter and an environment mapper. Each get() reads all nine providers once and builds a
 * new subscriber, and newInstance does the same from ready objects. PushConfigFactory produces the
 * timing dispatcher type, and PushCoordinatorFactory and PushProcessorFactory both take the
 * resulting PushSubscriber.
 */
package com.yandex.passport.internal.push;

import com.yandex.passport.data.network.PushSubscribeRequest;
import com.yandex.passport.data.network.UnsubscribePushRequest;
import com.yandex.passport.internal.dao.TokenDao;
import com.yandex.passport.internal.flags.ExperimentFlagResolver;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.report.reporters.PushReporter2;
import com.yandex.passport.internal.storage.PreferenceStorage;
import com.yandex.passport.internal.util.HashEncoder;

public final class PushServiceFactory implements dagger.internal.Factory {

    /**
     * Must supply the PushSubscribeRequest, the first argument of the subscriber.
     */
    private final javax.inject.Provider apiClientProvider;
    private final javax.inject.Provider apiProvider;
    private final javax.inject.Provider daoProvider;
    private final javax.inject.Provider handlerProvider;
    /**
     * Supplies the HashEncoder, the same type PushCoordinatorFactory takes through its own
     * utilProvider.
     */
    private final javax.inject.Provider utilProvider;
    /**
     * Supplies the PreferenceStorage, a type PushSchedulerFactory also consumes.
     */
    private final javax.inject.Provider storageProvider;
    private final javax.inject.Provider flagsProvider;
    private final javax.inject.Provider reporterProvider;
    /**
     * Supplies the EnvironmentDataMapper, the last argument, also a dependency of
     * NotificationHelper in PushProcessorFactory.
     */
    private final javax.inject.Provider mapperProvider;

    public PushServiceFactory(javax.inject.Provider apiClientProvider, javax.inject.Provider apiProvider, javax.inject.Provider daoProvider, javax.inject.Provider handlerProvider, javax.inject.Provider utilProvider, javax.inject.Provider storageProvider, javax.inject.Provider flagsProvider, javax.inject.Provider reporterProvider, javax.inject.Provider mapperProvider) {
        this.apiClientProvider = apiClientProvider;
        this.apiProvider = apiProvider;
        this.daoProvider = daoProvider;
        this.handlerProvider = handlerProvider;
        this.utilProvider = utilProvider;
        this.storageProvider = storageProvider;
        this.flagsProvider = flagsProvider;
        this.reporterProvider = reporterProvider;
        this.mapperProvider = mapperProvider;
    }

    /**
     * Every parameter has the type javax.inject.Provider, so swapping two still compiles. The mistake only
     * surfaces as a ClassCastException in get().
     */
    public static PushServiceFactory create(javax.inject.Provider apiClientProvider, javax.inject.Provider apiProvider, javax.inject.Provider daoProvider, javax.inject.Provider handlerProvider, javax.inject.Provider utilProvider, javax.inject.Provider storageProvider, javax.inject.Provider flagsProvider, javax.inject.Provider reporterProvider, javax.inject.Provider mapperProvider) {
        return new PushServiceFactory(apiClientProvider, apiProvider, daoProvider, handlerProvider, utilProvider, storageProvider, flagsProvider, reporterProvider, mapperProvider);
    }

    /**
     * Order is subscribe request, unsubscribe request, DAO, timing dispatcher, hasher, storage,
     * flags, reporter and mapper, and the casts in get() must follow the same order.
     */
    public static PushSubscriber newInstance(PushSubscribeRequest apiClient, UnsubscribePushRequest api, TokenDao dao, PushSubscriptionTimeDispatcher handler, HashEncoder util, PreferenceStorage storage, ExperimentFlagResolver flags, PushReporter2 reporter, EnvironmentDataMapper mapper) {
        return new PushSubscriber(apiClient, api, dao, handler, util, storage, flags, reporter, mapper);
    }

    /**
     * Arguments are evaluated left to right, so a miswired provider throws only after the
     * providers before it have been queried.
     */
    @Override
    public PushSubscriber get() {
        // apiProvider must yield an UnsubscribePushRequest and handlerProvider an
        // PushSubscriptionTimeDispatcher, which the field names do not reveal.
        return newInstance((PushSubscribeRequest) apiClientProvider.get(), (UnsubscribePushRequest) apiProvider.get(), (TokenDao) daoProvider.get(), (PushSubscriptionTimeDispatcher) handlerProvider.get(), (HashEncoder) utilProvider.get(), (PreferenceStorage) storageProvider.get(), (ExperimentFlagResolver) flagsProvider.get(), (PushReporter2) reporterProvider.get(), (EnvironmentDataMapper) mapperProvider.get());
    }
}
