/*
 * Dagger factory for ExperimentsUpdater.State, built from a Context, a CoroutineScopeProvider and
 * a CoroutineDispatchers. get() resolves the three providers and passes them to the static
 * createInstance, which constructs a new State on each call. Callers that already hold the
 * dependencies can call createInstance directly.
 */
package com.yandex.passport.internal.flags.experiments;

import android.content.Context;
import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.coroutine.CoroutineScopeProvider;

public final class ContextFlagsFactory implements dagger.internal.Factory {
    private final javax.inject.Provider contextProvider;
    private final javax.inject.Provider coroutineProvider;
    private final javax.inject.Provider dispatcherProvider;

    public ContextFlagsFactory(javax.inject.Provider contextProvider, javax.inject.Provider dispatcherProvider, javax.inject.Provider coroutineProvider) {
        this.contextProvider = contextProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.coroutineProvider = coroutineProvider;
    }

    public static ContextFlagsFactory create(javax.inject.Provider contextProvider, javax.inject.Provider dispatcherProvider, javax.inject.Provider coroutineProvider) {
        return new ContextFlagsFactory(contextProvider, dispatcherProvider, coroutineProvider);
    }

    public static ExperimentsUpdater.State createInstance(Context context, CoroutineScopeProvider coroutineScopeProvider, CoroutineDispatchers coroutineDispatchers) {
        return new ExperimentsUpdater.State(context, coroutineScopeProvider, coroutineDispatchers);
    }

    @Override
    public ExperimentsUpdater.State get() {
        // dispatcherProvider must yield a CoroutineScopeProvider and coroutineProvider a
        // CoroutineDispatchers. The constructor's second and third arguments fill these two fields
        // in that order. Providers are queried left to right, starting with the Context, and a
        // mismatched binding throws ClassCastException at its cast.
        return createInstance((Context) this.contextProvider.get(), (CoroutineScopeProvider) this.dispatcherProvider.get(), (CoroutineDispatchers) this.coroutineProvider.get());
    }
}
