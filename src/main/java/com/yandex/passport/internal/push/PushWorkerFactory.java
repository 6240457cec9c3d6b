/*
 * Dagger factory that builds a PushRegistrationDispatcher from a Context, a
 * CoroutineScopeProvider, CoroutineDispatchers and a PushSubscriptionUpdater, creating a new one
 * on each get(). PushSchedulerFactory builds the updater type, and PushNotifierFactory passes the
 * dispatcher made here into PushSubscriptionManager.
 */
package com.yandex.passport.internal.push;

import android.content.Context;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.coroutine.CoroutineScopeProvider;

public final class PushWorkerFactory implements dagger.internal.Factory {

    private final javax.inject.Provider contextProvider;
    /**
     * Supplies a CoroutineScopeProvider, which is a different type from the CoroutineDispatchers
     * that dispatchersProvider supplies, so swapping the two compiles but fails at the casts.
     */
    private final javax.inject.Provider coroutineScopeProvider;
    private final javax.inject.Provider dispatchersProvider;
    /**
     * handlerProvider must supply a PushSubscriptionUpdater, as the cast in get() requires.
     */
    private final javax.inject.Provider handlerProvider;

    public PushWorkerFactory(javax.inject.Provider contextProvider, javax.inject.Provider coroutineScopeProvider, javax.inject.Provider dispatchersProvider, javax.inject.Provider handlerProvider) {
        this.contextProvider = contextProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
        this.dispatchersProvider = dispatchersProvider;
        this.handlerProvider = handlerProvider;
    }

    public static PushWorkerFactory create(javax.inject.Provider contextProvider, javax.inject.Provider coroutineScopeProvider, javax.inject.Provider dispatchersProvider, javax.inject.Provider handlerProvider) {
        return new PushWorkerFactory(contextProvider, coroutineScopeProvider, dispatchersProvider, handlerProvider);
    }

    public static PushRegistrationDispatcher newInstance(Context context, CoroutineScopeProvider scope, CoroutineDispatchers dispatchers, PushSubscriptionUpdater handler) {
        return new PushRegistrationDispatcher(context, scope, dispatchers, handler);
    }

    @Override
    public PushRegistrationDispatcher get() {
        // Providers are queried left to right on every call, and none of their results are cached
        // here.
        return newInstance((Context) contextProvider.get(), (CoroutineScopeProvider) coroutineScopeProvider.get(), (CoroutineDispatchers) dispatchersProvider.get(), (PushSubscriptionUpdater) handlerProvider.get());
    }
}
