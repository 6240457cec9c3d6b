package com.yandex.passport.internal.ui.bouncer.model;

import android.app.Activity;

import Ai.a_2;

import com.yandex.passport.common.coroutine.CoroutineScopeProvider;

import oi.e_2;

/**
 * Produces a NetworkStatusProvider, a new one per get(), bound to the supplied activity and
 * coroutine scope provider.
 */
public final class BouncerDispatcherFactory implements e_2 {
    private final a_2 activityProvider;
    private final a_2 dispatcherProvider;

    public BouncerDispatcherFactory(a_2 provider, a_2 provider2) {
        this.activityProvider = provider;
        this.dispatcherProvider = provider2;
    }

    public static BouncerDispatcherFactory create(a_2 provider, a_2 provider2) {
        return new BouncerDispatcherFactory(provider, provider2);
    }

    public static NetworkStatusProvider newInstance(Activity activity, CoroutineScopeProvider coroutineScopeProvider) {
        return new NetworkStatusProvider(activity, coroutineScopeProvider);
    }

    @Override
    public NetworkStatusProvider get() {
        // activityProvider must yield an Activity and dispatcherProvider a CoroutineScopeProvider,
        // or the cast throws.
        return newInstance((Activity) this.activityProvider.get(), (CoroutineScopeProvider) this.dispatcherProvider.get());
    }
}
