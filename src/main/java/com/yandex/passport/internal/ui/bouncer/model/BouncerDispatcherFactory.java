/*
 * Builds a NetworkStatusProvider on each get() from an Activity and a CoroutineScopeProvider.
 * LoadingModelFactory passes a NetworkStatusProvider as the third argument into LoadingViewModel.
 */
package com.yandex.passport.internal.ui.bouncer.model;

import android.app.Activity;

import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineScopeProvider;

import dagger.internal.Factory;

public final class BouncerDispatcherFactory implements Factory {
    private final Provider activityProvider;
    private final Provider dispatcherProvider;

    public BouncerDispatcherFactory(Provider provider, Provider provider2) {
        this.activityProvider = provider;
        this.dispatcherProvider = provider2;
    }

    public static BouncerDispatcherFactory create(Provider provider, Provider provider2) {
        return new BouncerDispatcherFactory(provider, provider2);
    }

    public static NetworkStatusProvider newInstance(Activity activity, CoroutineScopeProvider coroutineScopeProvider) {
        return new NetworkStatusProvider(activity, coroutineScopeProvider);
    }

    @Override
    public NetworkStatusProvider get() {
        // dispatcherProvider must yield a CoroutineScopeProvider, and activityProvider an
        // Activity. A mismatch fails with ClassCastException here, not at construction.
        return newInstance((Activity) this.activityProvider.get(), (CoroutineScopeProvider) this.dispatcherProvider.get());
    }
}
