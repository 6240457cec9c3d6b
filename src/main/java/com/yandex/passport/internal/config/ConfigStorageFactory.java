/*
 * Wraps an Android Context from a provider into a new ConfigPreferences on every get call;
 * newInstance does the same construction directly from a Context.
 */
package com.yandex.passport.internal.config;

import android.content.Context;

import dagger.internal.Factory;

public final class ConfigStorageFactory implements Factory {
    private final javax.inject.Provider context;

    public ConfigStorageFactory(javax.inject.Provider context) {
        this.context = context;
    }

    @Override
    public ConfigPreferences get() {
        return newInstance((Context) this.context.get());
    }

    public static ConfigStorageFactory create(javax.inject.Provider context) {
        return new ConfigStorageFactory(context);
    }

    public static ConfigPreferences newInstance(Context context) {
        return new ConfigPreferences(context);
    }
}
