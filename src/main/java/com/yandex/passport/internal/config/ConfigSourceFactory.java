/*
 * Produces ConfigStorage objects from ConfigPreferences and ClientInfo. get takes both from
 * providers on each call, and newInstance passes them in that order to the constructor.
 */
package com.yandex.passport.internal.config;

import com.yandex.passport.common.common.ClientInfo;

import dagger.internal.Factory;

public final class ConfigSourceFactory implements Factory {
    private final javax.inject.Provider configStorage;

    private final javax.inject.Provider settings;

    public ConfigSourceFactory(javax.inject.Provider configStorage, javax.inject.Provider settings) {
        this.configStorage = configStorage;
        this.settings = settings;
    }

    @Override
    public ConfigStorage get() {
        // The settings provider must yield ClientInfo and configStorage must yield
        // ConfigPreferences, or the cast throws on this call.
        return newInstance((ConfigPreferences) this.configStorage.get(), (ClientInfo) this.settings.get());
    }

    public static ConfigSourceFactory create(javax.inject.Provider configStorage, javax.inject.Provider settings) {
        return new ConfigSourceFactory(configStorage, settings);
    }

    public static ConfigStorage newInstance(ConfigPreferences configStorage, ClientInfo settings) {
        return new ConfigStorage(configStorage, settings);
    }
}
