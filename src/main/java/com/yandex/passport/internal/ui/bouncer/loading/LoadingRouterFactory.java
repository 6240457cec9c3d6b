/*
 * Creates a BackgroundLoadingView on each get() from an Activity, ProgressProperties and
 * PassportProperties supplied by three providers. It takes the same inputs in the same order as
 * LoadingPresenterFactory and LoadingScreenFactory; only the built type differs.
 * LoadingViewModelFactory's newInstance accepts this type as the first ConcreteLoadingBinder
 * argument.
 */
package com.yandex.passport.internal.ui.bouncer.loading;

import android.app.Activity;

import javax.inject.Provider;

import com.yandex.passport.internal.properties.PassportProperties;
import com.yandex.passport.internal.properties.ProgressProperties;

import app.view.BackgroundLoadingView;
import dagger.internal.Factory;

public final class LoadingRouterFactory implements Factory {
    private final Provider activityProvider;
    private final Provider propertiesProvider;
    private final Provider stateProvider;

    /**
     * The constructor only stores the providers. A null provider is not rejected here and fails
     * with NullPointerException at get().
     */
    public LoadingRouterFactory(Provider provider, Provider provider2, Provider provider3) {
        this.activityProvider = provider;
        this.propertiesProvider = provider2;
        this.stateProvider = provider3;
    }

    public static LoadingRouterFactory create(Provider provider, Provider provider2, Provider provider3) {
        return new LoadingRouterFactory(provider, provider2, provider3);
    }

    public static BackgroundLoadingView newInstance(Activity activity, ProgressProperties progressProperties, PassportProperties passportProperties) {
        return new BackgroundLoadingView(activity, progressProperties, passportProperties);
    }

    @Override
    public BackgroundLoadingView get() {
        // Provider order is activity, ProgressProperties, then PassportProperties from
        // stateProvider. A swapped provider throws ClassCastException here, not when the factory
        // is created.
        return newInstance((Activity) this.activityProvider.get(), (ProgressProperties) this.propertiesProvider.get(), (PassportProperties) this.stateProvider.get());
    }
}
