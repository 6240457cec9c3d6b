/*
 * Supplies CommonBackendQuery objects to dependency injection. Each get reads all four providers
 * and casts their values to AnalyticalIdentifiersProvider, ClientInfo, TimeProvider and
 * RequestParamsProvider. It then builds a new query from them, so nothing is cached here.
 */
package com.yandex.passport.data.network.core;

import com.yandex.passport.common.TimeProvider;
import com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider;
import com.yandex.passport.common.common.ClientInfo;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RequestClientFactory implements Factory<CommonBackendQuery> {
    private final Provider analyticsProvider;
    private final Provider commonProvider;
    /**
     * Despite its name, this provider must yield a TimeProvider; commonProvider yields the
     * ClientInfo and configProvider the RequestParamsProvider.
     */
    private final Provider networkProvider;
    private final Provider configProvider;


    @Override
    public CommonBackendQuery get() {
        return newInstance((AnalyticalIdentifiersProvider) analyticsProvider.get(), (ClientInfo) commonProvider.get(), (TimeProvider) networkProvider.get(), (RequestParamsProvider) configProvider.get());
    }

    /**
     * Providers are matched to constructor arguments only by position, so callers must pass them
     * as analytics, client info, time, then request params. A swap still compiles and then fails
     * with ClassCastException in get.
     */
    public RequestClientFactory(Provider analyticsProvider, Provider commonProvider, Provider networkProvider, Provider configProvider) {
        this.analyticsProvider = analyticsProvider;
        this.commonProvider = commonProvider;
        this.networkProvider = networkProvider;
        this.configProvider = configProvider;
    }

    public static RequestClientFactory create(Provider analyticsProvider, Provider commonProvider, Provider networkProvider, Provider configProvider) {
        return new RequestClientFactory(analyticsProvider, commonProvider, networkProvider, configProvider);
    }

    public static CommonBackendQuery newInstance(AnalyticalIdentifiersProvider identifiersProvider, ClientInfo clientInfo, TimeProvider timeProvider, RequestParamsProvider requestConfig) {
        return new CommonBackendQuery(identifiersProvider, clientInfo, timeProvider, requestConfig);
    }
}
