/*
 * Dagger factory that makes a PassportRequestsProcessor from an Android Context and a
 * CommunicationState, creating a fresh processor on each get(), while newInstance builds one
 * directly without any provider.
 */
package com.yandex.passport.internal.provider.communication;

import android.content.Context;

public final class ClientProvider implements dagger.internal.Factory {

    private final javax.inject.Provider contextProvider;
    private final javax.inject.Provider stateProvider2;

    public ClientProvider(javax.inject.Provider contextProvider, javax.inject.Provider stateProvider2) {
        this.contextProvider = contextProvider;
        this.stateProvider2 = stateProvider2;
    }

    public static ClientProvider create(javax.inject.Provider contextProvider, javax.inject.Provider stateProvider2) {
        return new ClientProvider(contextProvider, stateProvider2);
    }

    public static PassportRequestsProcessor newInstance(Context context, CommunicationState state) {
        return new PassportRequestsProcessor(context, state);
    }

    @Override
    public PassportRequestsProcessor get() {
        // Whether processors share one CommunicationState depends on how stateProvider2 is
        // wrapped, because StateProvider on its own returns a new state on each get().
        return newInstance((Context) contextProvider.get(), (CommunicationState) stateProvider2.get());
    }
}
