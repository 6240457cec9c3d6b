package com.yandex.passport.internal.config;

import com.yandex.passport.common.common.ClientInfo;

import oi.e_2;

public final class ConfigSourceFactory implements e_2 {
    private final Ai.a_2 configStorage;

    private final Ai.a_2 settings;

    public ConfigSourceFactory(Ai.a_2 configStorage, Ai.a_2 settings) {
        this.configStorage = configStorage;
        this.settings = settings;
    }

    /**
     * Produces ConfigStorage. ConfigStorageFactory, despite its name, produces ConfigPreferences,
     * so class names and products differ across these factories.
     */
    @Override
    public ConfigStorage get() {
        return newInstance((ConfigPreferences) this.configStorage.get(), (ClientInfo) this.settings.get());
    }

    public static ConfigSourceFactory create(Ai.a_2 configStorage, Ai.a_2 settings) {
        return new ConfigSourceFactory(configStorage, settings);
    }

    public static ConfigStorage newInstance(ConfigPreferences configStorage, ClientInfo settings) {
        return new ConfigStorage(configStorage, settings);
    }
}
