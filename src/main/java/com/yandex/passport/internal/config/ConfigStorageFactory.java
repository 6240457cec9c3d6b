package com.yandex.passport.internal.config;

import android.content.Context;

import oi.e_2;

public final class ConfigStorageFactory implements e_2 {
    private final Ai.a_2 context;

    public ConfigStorageFactory(Ai.a_2 context) {
        this.context = context;
    }

    @Override
    public ConfigPreferences get() {
        return newInstance((Context) this.context.get());
    }

    public static ConfigStorageFactory create(Ai.a_2 context) {
        return new ConfigStorageFactory(context);
    }

    /**
     * Each call makes a new ConfigPreferences from the given context. ConfigSourceFactory consumes
     * this type but does not create it.
     */
    public static ConfigPreferences newInstance(Context context) {
        return new ConfigPreferences(context);
    }
}
