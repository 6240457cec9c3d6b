/*
 * Creates a CalendarType on each get() from an Activity, ProgressProperties and PassportProperties
 * drawn from three stored providers. The static newInstance builds the same object from explicit
 * arguments, and get() only resolves the providers and delegates to it.
 */
package com.yandex.passport.internal.ui.bouncer.loading;

import android.app.Activity;

import javax.inject.Provider;

import com.yandex.passport.internal.properties.PassportProperties;
import com.yandex.passport.internal.properties.ProgressProperties;

import app.view.CalendarType;
import dagger.internal.Factory;

public final class LoadingPresenterFactory implements Factory {
    private final Provider activityProvider;
    private final Provider propertiesProvider;
    private final Provider stateProvider;

    /**
     * Providers are stored as given and nothing is resolved or checked here. A null provider fails
     * with NullPointerException only at get().
     */
    public LoadingPresenterFactory(Provider provider, Provider provider2, Provider provider3) {
        this.activityProvider = provider;
        this.propertiesProvider = provider2;
        this.stateProvider = provider3;
    }

    public static LoadingPresenterFactory create(Provider provider, Provider provider2, Provider provider3) {
        return new LoadingPresenterFactory(provider, provider2, provider3);
    }

    /**
     * Takes typed arguments directly, so callers using it skip both the providers and the casts in
     * get().
     */
    public static CalendarType newInstance(Activity activity, ProgressProperties progressProperties, PassportProperties passportProperties) {
        return new CalendarType(activity, progressProperties, passportProperties);
    }

    @Override
    public CalendarType get() {
        // stateProvider supplies PassportProperties and propertiesProvider supplies
        // ProgressProperties. Wire providers in constructor order, not by field name.
        return newInstance((Activity) this.activityProvider.get(), (ProgressProperties) this.propertiesProvider.get(), (PassportProperties) this.stateProvider.get());
    }
}
