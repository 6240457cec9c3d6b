/*
 * Creates ApplicationDetailsProvider objects from an Android Context and PassportProperties. get
 * reads both from providers on each call, and newInstance passes them to the constructor in that
 * order.
 */
package com.yandex.passport.internal.common;

import android.content.Context;

import com.yandex.passport.internal.properties.PassportProperties;

import dagger.internal.Factory;

public final class CommonFactory implements Factory {
    private final javax.inject.Provider context;

    private final javax.inject.Provider properties;

    public CommonFactory(javax.inject.Provider context, javax.inject.Provider properties) {
        this.context = context;
        this.properties = properties;
    }

    @Override
    public ApplicationDetailsProvider get() {
        // Context comes first and properties second; if the two providers were swapped in create,
        // the code would still compile but throw ClassCastException here.
        return newInstance((Context) this.context.get(), (PassportProperties) this.properties.get());
    }

    public static CommonFactory create(javax.inject.Provider context, javax.inject.Provider properties) {
        return new CommonFactory(context, properties);
    }

    public static ApplicationDetailsProvider newInstance(Context context, PassportProperties properties) {
        return new ApplicationDetailsProvider(context, properties);
    }
}
