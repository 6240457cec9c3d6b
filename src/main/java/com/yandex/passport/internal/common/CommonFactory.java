package com.yandex.passport.internal.common;

import android.content.Context;

import com.yandex.passport.internal.properties.PassportProperties;

import oi.e_2;

/**
 * The class name says nothing of its product. It builds a new ApplicationDetailsProvider per get()
 * from the current context and properties.
 */
public final class CommonFactory implements e_2 {
    private final Ai.a_2 context;

    private final Ai.a_2 properties;

    public CommonFactory(Ai.a_2 context, Ai.a_2 properties) {
        this.context = context;
        this.properties = properties;
    }

    @Override
    public ApplicationDetailsProvider get() {
        return newInstance((Context) this.context.get(), (PassportProperties) this.properties.get());
    }

    public static CommonFactory create(Ai.a_2 context, Ai.a_2 properties) {
        return new CommonFactory(context, properties);
    }

    public static ApplicationDetailsProvider newInstance(Context context, PassportProperties properties) {
        return new ApplicationDetailsProvider(context, properties);
    }
}
