package com.yandex.passport.internal.push;

import android.content.Context;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.coroutine.CoroutineScopeProvider;

/**
 * Builds a PushRegistrationDispatcher. Every get() creates a new one and queries all four
 * providers.
 */
public final class PushWorkerFactory implements oi.e_2 {

    private final Ai.a_2 contextProvider;
    private final Ai.a_2 coroutineScopeProvider;
    private final Ai.a_2 dispatchersProvider;
    private final Ai.a_2 handlerProvider;

    public PushWorkerFactory(Ai.a_2 contextProvider, Ai.a_2 coroutineScopeProvider, Ai.a_2 dispatchersProvider, Ai.a_2 handlerProvider) {
        this.contextProvider = contextProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
        this.dispatchersProvider = dispatchersProvider;
        this.handlerProvider = handlerProvider;
    }

    public static PushWorkerFactory create(Ai.a_2 contextProvider, Ai.a_2 coroutineScopeProvider, Ai.a_2 dispatchersProvider, Ai.a_2 handlerProvider) {
        return new PushWorkerFactory(contextProvider, coroutineScopeProvider, dispatchersProvider, handlerProvider);
    }

    public static PushRegistrationDispatcher newInstance(Context context, CoroutineScopeProvider scope, CoroutineDispatchers dispatchers, PushSubscriptionUpdater handler) {
        return new PushRegistrationDispatcher(context, scope, dispatchers, handler);
    }

    @Override
    public PushRegistrationDispatcher get() {
        // handlerProvider must supply a PushSubscriptionUpdater and coroutineScopeProvider a
        // CoroutineScopeProvider. Any other type fails the casts.
        return newInstance((Context) contextProvider.get(), (CoroutineScopeProvider) coroutineScopeProvider.get(), (CoroutineDispatchers) dispatchersProvider.get(), (PushSubscriptionUpdater) handlerProvider.get());
    }
}
