/*
 * Creates a LoadingView on each get() from an Activity, ProgressProperties and PassportProperties
 * taken from three providers. LoadingModelFactory passes a LoadingView as the first argument to
 * LoadingViewModel.
 */
package com.yandex.passport.internal.ui.bouncer.loading;

import android.app.Activity;

import javax.inject.Provider;

import com.yandex.passport.internal.properties.PassportProperties;
import com.yandex.passport.internal.properties.ProgressProperties;

import dagger.internal.Factory;

public final class LoadingScreenFactory implements Factory {
    private final Provider activityProvider;
    private final Provider propertiesProvider;
    private final Provider stateProvider;

    public LoadingScreenFactory(Provider provider, Provider provider2, Provider provider3) {
        this.activityProvider = provider;
        this.propertiesProvider = provider2;
        this.stateProvider = provider3;
    }

    /**
     * Equivalent to the constructor and does no validation. The provider order chosen here is what
     * get() later casts against.
     */
    public static LoadingScreenFactory create(Provider provider, Provider provider2, Provider provider3) {
        return new LoadingScreenFactory(provider, provider2, provider3);
    }

    /**
     * Builds directly from typed arguments, bypassing the providers and the casts in get().
     */
    public static LoadingView newInstance(Activity activity, ProgressProperties progressProperties, PassportProperties passportProperties) {
        return new LoadingView(activity, progressProperties, passportProperties);
    }

    @Override
    public LoadingView get() {
        // The casts need activity, ProgressProperties, then PassportProperties from
        // stateProvider. A provider of another type throws ClassCastException on get().
        return newInstance((Activity) this.activityProvider.get(), (ProgressProperties) this.propertiesProvider.get(), (PassportProperties) this.stateProvider.get());
    }
}
