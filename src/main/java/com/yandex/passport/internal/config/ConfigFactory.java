/*
 * Builds a ConfigStatusStorage from ConfigPreferences, a TimeProvider and ClientInfo. get draws
 * each from a raw provider and forwards them through newInstance to the constructor, creating a
 * new object per call.
 */
package com.yandex.passport.internal.config;

import com.yandex.passport.common.TimeProvider;
import com.yandex.passport.common.common.ClientInfo;

import dagger.internal.Factory;

public final class ConfigFactory implements Factory {
    private final javax.inject.Provider configStorage;

    /**
     * Despite its name, environment supplies the TimeProvider, and settings supplies the
     * ClientInfo.
     */
    private final javax.inject.Provider environment;

    private final javax.inject.Provider settings;

    public ConfigFactory(javax.inject.Provider configStorage, javax.inject.Provider environment, javax.inject.Provider settings) {
        this.configStorage = configStorage;
        this.environment = environment;
        this.settings = settings;
    }

    @Override
    public ConfigStatusStorage get() {
        // Order matters: preferences, time provider, client info. A provider placed in the wrong
        // slot fails only at the cast here, with ClassCastException.
        return newInstance((ConfigPreferences) this.configStorage.get(), (TimeProvider) this.environment.get(), (ClientInfo) this.settings.get());
    }

    public static ConfigFactory create(javax.inject.Provider configStorage, javax.inject.Provider environment, javax.inject.Provider settings) {
        return new ConfigFactory(configStorage, environment, settings);
    }

    public static ConfigStatusStorage newInstance(ConfigPreferences configStorage, TimeProvider environment, ClientInfo settings) {
        return new ConfigStatusStorage(configStorage, environment, settings);
    }
}
