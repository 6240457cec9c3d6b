package com.yandex.passport.internal.core.linkage;

import com.yandex.passport.data.network.CheckLinkageRequest;
import com.yandex.passport.internal.credentials.MasterCredentialsProvider;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces a LinkageRefresher; each get() builds a new one, calling every provider once.
 */
public final class LinkageServiceFactory implements e_2 {
    private final a_2 linkageRepositoryProvider;

    private final a_2 dataNetworkClientProvider;

    private final a_2 credentialsProviderProvider;

    private final a_2 responseMapperProvider;

    public LinkageServiceFactory(a_2 linkageRepositoryProvider, a_2 dataNetworkClientProvider, a_2 credentialsProviderProvider, a_2 responseMapperProvider) {
        this.linkageRepositoryProvider = linkageRepositoryProvider;
        this.dataNetworkClientProvider = dataNetworkClientProvider;
        this.credentialsProviderProvider = credentialsProviderProvider;
        this.responseMapperProvider = responseMapperProvider;
    }

    public static LinkageServiceFactory create(a_2 linkageRepositoryProvider, a_2 dataNetworkClientProvider, a_2 credentialsProviderProvider, a_2 responseMapperProvider) {
        return new LinkageServiceFactory(linkageRepositoryProvider, dataNetworkClientProvider, credentialsProviderProvider, responseMapperProvider);
    }

    /**
     * Field names differ from what they carry: dataNetworkClientProvider must supply the
     * CheckLinkageRequest and responseMapperProvider the EnvironmentDataMapper.
     */
    public static LinkageRefresher newInstance(LinkageRepository linkageRepository, CheckLinkageRequest checkLinkageRequest, MasterCredentialsProvider masterCredentialsProvider, EnvironmentDataMapper environmentDataMapper) {
        return new LinkageRefresher(linkageRepository, checkLinkageRequest, masterCredentialsProvider, environmentDataMapper);
    }

    @Override
    public LinkageRefresher get() {
        // Every cast must match the provider's value, or get() throws ClassCastException; argument
        // order follows the LinkageRefresher constructor.
        return newInstance((LinkageRepository) linkageRepositoryProvider.get(), (CheckLinkageRequest) dataNetworkClientProvider.get(), (MasterCredentialsProvider) credentialsProviderProvider.get(), (EnvironmentDataMapper) responseMapperProvider.get());
    }
}
