/*
 * Wires a ProgressSlab from three Dagger providers (the screen's activity, the host's passport
 * properties and its progress properties) and resolves them only when get() runs.
 */
package com.yandex.passport.internal.ui.common;

import android.app.Activity;
import com.yandex.passport.internal.properties.PassportProperties;
import com.yandex.passport.internal.properties.ProgressProperties;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds the progress slab a screen shows while it works.
 */
public final class LoadingUiFactory implements Factory<ProgressSlab> {
    private final Provider<Activity> activityProvider;
    private final Provider<PassportProperties> propertiesProvider;
    private final Provider<ProgressProperties> progressPropertiesProvider;

    /**
     * Stores the providers unresolved; none is called here.
     */
    public LoadingUiFactory(Provider<Activity> activityProvider, Provider<PassportProperties> propertiesProvider, Provider<ProgressProperties> progressPropertiesProvider) {
        this.activityProvider = activityProvider;
        this.propertiesProvider = propertiesProvider;
        this.progressPropertiesProvider = progressPropertiesProvider;
    }

    @Override
    public ProgressSlab get() {
        // Builds a new slab on every call, reading the providers in the order of ProgressSlab's
        // constructor.
        return newInstance(activityProvider.get(), propertiesProvider.get(), progressPropertiesProvider.get());
    }

    /**
     * Static form of the constructor.
     */
    public static LoadingUiFactory create(Provider<Activity> activityProvider, Provider<PassportProperties> propertiesProvider, Provider<ProgressProperties> progressPropertiesProvider) {
        return new LoadingUiFactory(activityProvider, propertiesProvider, progressPropertiesProvider);
    }

    /**
     * Static path for callers that already hold the three values.
     */
    public static ProgressSlab newInstance(Activity activity, PassportProperties properties, ProgressProperties progressProperties) {
        return new ProgressSlab(activity, properties, progressProperties);
    }
}
