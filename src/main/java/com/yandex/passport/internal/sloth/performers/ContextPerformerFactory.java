/*
 * Dagger factory that turns an injected Context provider into an AppSignatureCommandPerformer,
 * querying the provider and constructing a new performer on every get() call.
 */
package com.yandex.passport.internal.sloth.performers;

import android.content.Context;

public final class ContextPerformerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider contextProvider;

    public ContextPerformerFactory(javax.inject.Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextPerformerFactory create(javax.inject.Provider contextProvider) {
        return new ContextPerformerFactory(contextProvider);
    }

    public static AppSignatureCommandPerformer newInstance(Context context) {
        return new AppSignatureCommandPerformer(context);
    }

    @Override
    public AppSignatureCommandPerformer get() {
        // The raw provider's value is cast to Context, and any other type throws
        // ClassCastException here.
        return newInstance((Context) this.contextProvider.get());
    }
}
