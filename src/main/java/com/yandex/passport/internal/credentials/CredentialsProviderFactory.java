/*
 * Dagger factory that turns a PassportProperties provider into a MasterCredentialsProvider, either
 * through get() or directly through the static newInstance.
 */
package com.yandex.passport.internal.credentials;

import com.yandex.passport.internal.properties.PassportProperties;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new MasterCredentialsProvider from PassportProperties on each get(); no instance is
 * shared between calls.
 */
public final class CredentialsProviderFactory implements Factory {
    /**
     * Raw provider whose value is checked only by the cast in get(), so anything other than
     * PassportProperties throws ClassCastException there.
     */
    private final Provider propertiesProvider;

    public CredentialsProviderFactory(Provider propertiesProvider) {
        this.propertiesProvider = propertiesProvider;
    }

    public static CredentialsProviderFactory create(Provider propertiesProvider) {
        return new CredentialsProviderFactory(propertiesProvider);
    }

    public static MasterCredentialsProvider newInstance(PassportProperties passportPropertiesV2) {
        return new MasterCredentialsProvider(passportPropertiesV2);
    }

    @Override
    public MasterCredentialsProvider get() {
        return newInstance((PassportProperties) propertiesProvider.get());
    }
}
