package com.yandex.passport.internal.config;

import android.content.Context;

import oi.e_2;

/**
 * Despite its name this builds WhiteListStorage, the object ConfigurationFactory reads through its
 * loader field.
 */
public final class ConfigLoaderFactory implements e_2 {

    private final Ai.a_2 context;

    public ConfigLoaderFactory(Ai.a_2 context) {
        this.context = context;
    }

    @Override
    public WhiteListStorage get() {
        return newInstance((Context) this.context.get());
    }

    public static ConfigLoaderFactory create(Ai.a_2 context) {
        return new ConfigLoaderFactory(context);
    }

    public static WhiteListStorage newInstance(Context context) {
        return new WhiteListStorage(context);
    }
}
