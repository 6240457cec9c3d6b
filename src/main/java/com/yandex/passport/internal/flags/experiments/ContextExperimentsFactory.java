/*
 * Dagger factory that builds an OverridesStorage from a Context: get() pulls the Context from
 * contextProvider and hands it to createInstance, which constructs a new OverridesStorage on every
 * call.
 */
package com.yandex.passport.internal.flags.experiments;

import android.content.Context;

public final class ContextExperimentsFactory implements dagger.internal.Factory {
    private final javax.inject.Provider contextProvider;

    public ContextExperimentsFactory(javax.inject.Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextExperimentsFactory create(javax.inject.Provider contextProvider) {
        return new ContextExperimentsFactory(contextProvider);
    }

    public static OverridesStorage createInstance(Context context) {
        return new OverridesStorage(context);
    }

    @Override
    public OverridesStorage get() {
        return createInstance((Context) this.contextProvider.get());
    }
}
