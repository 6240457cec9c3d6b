/*
 * Supplies BadgesFetcher instances from five raw providers: coroutine dispatchers, a
 * BadgesStorage, a GetBadgesSpecificationRequest, a BadgesReporter and an EnvironmentDataMapper.
 * get resolves them in constructor order and passes them through newInstance to the BadgesFetcher
 * constructor.
 */
package com.yandex.passport.internal.badges;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.GetBadgesSpecificationRequest;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.report.reporters.BadgesReporter;

import dagger.internal.Factory;

public final class BadgeApiFactory implements Factory {
    /**
     * apiClient supplies the GetBadgesSpecificationRequest; badgeProvider supplies the
     * BadgesStorage and responseMapper the EnvironmentDataMapper.
     */
    private final javax.inject.Provider apiClient;

    private final javax.inject.Provider badgeProvider;

    private final javax.inject.Provider coroutineDispatchers;

    private final javax.inject.Provider reporter;

    private final javax.inject.Provider responseMapper;

    public BadgeApiFactory(javax.inject.Provider coroutineDispatchers, javax.inject.Provider badgeProvider, javax.inject.Provider apiClient, javax.inject.Provider reporter, javax.inject.Provider responseMapper) {
        this.coroutineDispatchers = coroutineDispatchers;
        this.badgeProvider = badgeProvider;
        this.apiClient = apiClient;
        this.reporter = reporter;
        this.responseMapper = responseMapper;
    }

    @Override
    public BadgesFetcher get() {
        // The providers are queried on every call, so each get returns a new BadgesFetcher. The
        // casts are unchecked until runtime, so a provider bound to another type fails here with
        // ClassCastException.
        return newInstance((CoroutineDispatchers) this.coroutineDispatchers.get(), (BadgesStorage) this.badgeProvider.get(), (GetBadgesSpecificationRequest) this.apiClient.get(), (BadgesReporter) this.reporter.get(), (EnvironmentDataMapper) this.responseMapper.get());
    }

    public static BadgeApiFactory create(javax.inject.Provider coroutineDispatchers, javax.inject.Provider badgeProvider, javax.inject.Provider apiClient, javax.inject.Provider reporter, javax.inject.Provider responseMapper) {
        return new BadgeApiFactory(coroutineDispatchers, badgeProvider, apiClient, reporter, responseMapper);
    }

    public static BadgesFetcher newInstance(CoroutineDispatchers coroutineDispatchers, BadgesStorage badgeProvider, GetBadgesSpecificationRequest apiClient, BadgesReporter reporter, EnvironmentDataMapper responseMapper) {
        return new BadgesFetcher(coroutineDispatchers, badgeProvider, apiClient, reporter, responseMapper);
    }
}
