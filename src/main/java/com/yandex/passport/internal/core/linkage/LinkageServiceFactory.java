/*
 * Dagger factory that builds a LinkageRefresher from four raw providers. On every get() it pulls
 * one value from each and hands them to newInstance, so no instance is kept between calls.
 */
package com.yandex.passport.internal.core.linkage;

import com.yandex.passport.data.network.CheckLinkageRequest;
import com.yandex.passport.internal.credentials.MasterCredentialsProvider;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LinkageServiceFactory implements Factory {
    /**
     * Yields the LinkageUpdater, the same type that LinkageRepositoryFactory's get() returns.
     */
    private final javax.inject.Provider linkageRepositoryProvider;

    /**
     * Must yield a CheckLinkageRequest despite the name, since get() casts to that type.
     */
    private final javax.inject.Provider dataNetworkClientProvider;

    /**
     * Yields the MasterCredentialsProvider, such as the one CredentialsProviderFactory builds.
     */
    private final javax.inject.Provider credentialsProviderProvider;

    /**
     * Must yield an EnvironmentDataMapper, the last argument of newInstance.
     */
    private final javax.inject.Provider responseMapperProvider;

    public LinkageServiceFactory(javax.inject.Provider linkageRepositoryProvider, javax.inject.Provider dataNetworkClientProvider, javax.inject.Provider credentialsProviderProvider, javax.inject.Provider responseMapperProvider) {
        this.linkageRepositoryProvider = linkageRepositoryProvider;
        this.dataNetworkClientProvider = dataNetworkClientProvider;
        this.credentialsProviderProvider = credentialsProviderProvider;
        this.responseMapperProvider = responseMapperProvider;
    }

    public static LinkageServiceFactory create(javax.inject.Provider linkageRepositoryProvider, javax.inject.Provider dataNetworkClientProvider, javax.inject.Provider credentialsProviderProvider, javax.inject.Provider responseMapperProvider) {
        return new LinkageServiceFactory(linkageRepositoryProvider, dataNetworkClientProvider, credentialsProviderProvider, responseMapperProvider);
    }

    public static LinkageRefresher newInstance(LinkageUpdater linkageRepository, CheckLinkageRequest checkLinkageRequest, MasterCredentialsProvider masterCredentialsProvider, EnvironmentDataMapper environmentDataMapper) {
        return new LinkageRefresher(linkageRepository, checkLinkageRequest, masterCredentialsProvider, environmentDataMapper);
    }

    @Override
    public LinkageRefresher get() {
        // The casts follow the newInstance parameter order. A provider bound to the wrong type
        // still compiles but throws ClassCastException here, when an instance is requested.
        return newInstance((LinkageUpdater) linkageRepositoryProvider.get(), (CheckLinkageRequest) dataNetworkClientProvider.get(), (MasterCredentialsProvider) credentialsProviderProvider.get(), (EnvironmentDataMapper) responseMapperProvider.get());
    }
}
