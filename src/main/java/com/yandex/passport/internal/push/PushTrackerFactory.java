/*
 * Dagger factory that builds a new PushDelegate on each get() from the Context its one provider
 * supplies, and newInstance builds one from a Context directly.
 */
package com.yandex.passport.internal.push;

import android.content.Context;

public final class PushTrackerFactory implements dagger.internal.Factory {

    private final javax.inject.Provider contextProvider;

    public PushTrackerFactory(javax.inject.Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static PushTrackerFactory create(javax.inject.Provider contextProvider) {
        return new PushTrackerFactory(contextProvider);
    }

    public static PushDelegate newInstance(Context context) {
        return new PushDelegate(context);
    }

    @Override
    public PushDelegate get() {
        // The factory keeps no reference to the Context, which lives as long as contextProvider
        // decides.
        return newInstance((Context) contextProvider.get());
    }
}
