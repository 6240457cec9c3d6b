package com.yandex.passport.internal.sloth.performers;

import android.content.Context;

/**
 * Builds an AppSignatureCommandPerformer from a Context fetched on every get() call. Nothing is
 * cached, so each call yields a new performer.
 */
public final class ContextPerformerFactory implements oi.e_2 {
    private final Ai.a_2 contextProvider;

    public ContextPerformerFactory(Ai.a_2 contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextPerformerFactory create(Ai.a_2 contextProvider) {
        return new ContextPerformerFactory(contextProvider);
    }

    public static AppSignatureCommandPerformer newInstance(Context context) {
        return new AppSignatureCommandPerformer(context);
    }

    @Override
    public AppSignatureCommandPerformer get() {
        return newInstance((Context) this.contextProvider.get());
    }
}
