/*
 * Wires a WebViewUi from the host's passport properties, the activity and the progress properties.
 * These are the same three inputs as LoadingUiFactory's progress slab, in a different order.
 */
package com.yandex.passport.internal.ui.common.web;

import android.app.Activity;
import com.yandex.passport.internal.properties.PassportProperties;
import com.yandex.passport.internal.properties.ProgressProperties;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds the web page's UI block (progress, web view, error slot) of a challenge screen.
 */
public final class WebViewUiFactory implements Factory<WebViewUi> {
    private final Provider<PassportProperties> propertiesProvider;
    private final Provider<Activity> activityProvider;
    private final Provider<ProgressProperties> progressPropertiesProvider;

    /**
     * Properties come before the activity here, unlike in LoadingUiFactory; the two are distinct
     * types, so a mix-up fails to compile.
     */
    public WebViewUiFactory(Provider<PassportProperties> propertiesProvider, Provider<Activity> activityProvider, Provider<ProgressProperties> progressPropertiesProvider) {
        this.propertiesProvider = propertiesProvider;
        this.activityProvider = activityProvider;
        this.progressPropertiesProvider = progressPropertiesProvider;
    }

    @Override
    public WebViewUi get() {
        // Returns a new UI block on each call, so the controller and the loader share one block
        // only if the graph keeps it.
        return newInstance(propertiesProvider.get(), activityProvider.get(), progressPropertiesProvider.get());
    }

    public static WebViewUiFactory create(Provider<PassportProperties> propertiesProvider, Provider<Activity> activityProvider, Provider<ProgressProperties> progressPropertiesProvider) {
        return new WebViewUiFactory(propertiesProvider, activityProvider, progressPropertiesProvider);
    }

    public static WebViewUi newInstance(PassportProperties properties, Activity activity, ProgressProperties progressProperties) {
        return new WebViewUi(properties, activity, progressProperties);
    }
}
