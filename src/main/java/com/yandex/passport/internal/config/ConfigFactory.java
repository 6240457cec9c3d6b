package com.yandex.passport.internal.config;

import com.yandex.passport.common.TimeProvider;
import com.yandex.passport.common.common.ClientInfo;

import oi.e_2;

/**
 * Builds a ConfigStatusStorage, a new instance per get() call.
 */
public final class ConfigFactory implements e_2 {
    private final Ai.a_2 configStorage;

    private final Ai.a_2 environment;

    private final Ai.a_2 settings;

    /**
     * environment must yield a TimeProvider and settings a ClientInfo. The names do not say so,
     * and a mismatch surfaces as ClassCastException in get().
     */
    public ConfigFactory(Ai.a_2 configStorage, Ai.a_2 environment, Ai.a_2 settings) {
        this.configStorage = configStorage;
        this.environment = environment;
        this.settings = settings;
    }

    @Override
    public ConfigStatusStorage get() {
        return newInstance((ConfigPreferences) this.configStorage.get(), (TimeProvider) this.environment.get(), (ClientInfo) this.settings.get());
    }

    public static ConfigFactory create(Ai.a_2 configStorage, Ai.a_2 environment, Ai.a_2 settings) {
        return new ConfigFactory(configStorage, environment, settings);
    }

    public static ConfigStatusStorage newInstance(ConfigPreferences configStorage, TimeProvider environment, ClientInfo settings) {
        return new ConfigStatusStorage(configStorage, environment, settings);
    }
}
