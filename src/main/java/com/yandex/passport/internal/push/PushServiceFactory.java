package com.yandex.passport.internal.push;

import com.yandex.passport.data.network.PushApiClient;
import com.yandex.passport.data.network.UnsubscribePushRequest;
import com.yandex.passport.internal.dao.TokenDao;
import com.yandex.passport.internal.flags.ExperimentFlagResolver;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.report.reporters.PushReporter2;
import com.yandex.passport.internal.storage.PreferenceStorage;
import com.yandex.passport.internal.util.HashEncoder;

/**
 * Builds a PushSubscriber from nine providers. Each get() queries all nine and returns a new
 * instance.
 */
public final class PushServiceFactory implements oi.e_2 {

    private final Ai.a_2 apiClientProvider;
    private final Ai.a_2 apiProvider;
    private final Ai.a_2 daoProvider;
    private final Ai.a_2 handlerProvider;
    private final Ai.a_2 utilProvider;
    private final Ai.a_2 storageProvider;
    private final Ai.a_2 flagsProvider;
    private final Ai.a_2 reporterProvider;
    private final Ai.a_2 mapperProvider;

    public PushServiceFactory(Ai.a_2 apiClientProvider, Ai.a_2 apiProvider, Ai.a_2 daoProvider, Ai.a_2 handlerProvider, Ai.a_2 utilProvider, Ai.a_2 storageProvider, Ai.a_2 flagsProvider, Ai.a_2 reporterProvider, Ai.a_2 mapperProvider) {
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
     * Every parameter has the type Ai.a_2, so swapping two still compiles. The mistake only
     * surfaces as a ClassCastException in get().
     */
    public static PushServiceFactory create(Ai.a_2 apiClientProvider, Ai.a_2 apiProvider, Ai.a_2 daoProvider, Ai.a_2 handlerProvider, Ai.a_2 utilProvider, Ai.a_2 storageProvider, Ai.a_2 flagsProvider, Ai.a_2 reporterProvider, Ai.a_2 mapperProvider) {
        return new PushServiceFactory(apiClientProvider, apiProvider, daoProvider, handlerProvider, utilProvider, storageProvider, flagsProvider, reporterProvider, mapperProvider);
    }

    /**
     * Parameter order here must match the PushSubscriber constructor and the casts in get().
     */
    public static PushSubscriber newInstance(PushApiClient apiClient, UnsubscribePushRequest api, TokenDao dao, ApiErrorEnvelope handler, HashEncoder util, PreferenceStorage storage, ExperimentFlagResolver flags, PushReporter2 reporter, EnvironmentDataMapper mapper) {
        return new PushSubscriber(apiClient, api, dao, handler, util, storage, flags, reporter, mapper);
    }

    @Override
    public PushSubscriber get() {
        // apiProvider must yield an UnsubscribePushRequest and handlerProvider an
        // ApiErrorEnvelope, which the field names do not reveal.
        return newInstance((PushApiClient) apiClientProvider.get(), (UnsubscribePushRequest) apiProvider.get(), (TokenDao) daoProvider.get(), (ApiErrorEnvelope) handlerProvider.get(), (HashEncoder) utilProvider.get(), (PreferenceStorage) storageProvider.get(), (ExperimentFlagResolver) flagsProvider.get(), (PushReporter2) reporterProvider.get(), (EnvironmentDataMapper) mapperProvider.get());
    }
}
