/*
 * Creates a WhiteListStorage from an Android Context read from a provider on each get call;
 * newInstance does the same construction when a Context is already at hand.
 */
package com.yandex.passport.internal.config;

import android.content.Context;

import dagger.internal.Factory;

public final class ConfigLoaderFactory implements Factory {

    private final javax.inject.Provider context;

    public ConfigLoaderFactory(javax.inject.Provider context) {
        this.context = context;
    }

    @Override
    public WhiteListStorage get() {
        return newInstance((Context) this.context.get());
    }

    public static ConfigLoaderFactory create(javax.inject.Provider context) {
        return new ConfigLoaderFactory(context);
    }

    public static WhiteListStorage newInstance(Context context) {
        return new WhiteListStorage(context);
    }
}
