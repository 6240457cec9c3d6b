package com.yandex.passport.internal.push;

import android.content.Context;

/**
 * Builds a PushDelegate from a Context alone, and every get() creates a new instance.
 */
public final class PushTrackerFactory implements oi.e_2 {

    private final Ai.a_2 contextProvider;

    public PushTrackerFactory(Ai.a_2 contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static PushTrackerFactory create(Ai.a_2 contextProvider) {
        return new PushTrackerFactory(contextProvider);
    }

    public static PushDelegate newInstance(Context context) {
        return new PushDelegate(context);
    }

    @Override
    public PushDelegate get() {
        return newInstance((Context) contextProvider.get());
    }
}
