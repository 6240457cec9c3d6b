/*
 * Supplies RoundaboutView objects from an Activity and a RoundaboutAdapter, both read from
 * providers when get() runs. newInstance calls the constructor, and each call gives a new view.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout;

import android.app.Activity;

/**
 * Builds the account chooser's inner views (header and rows) over the chooser's adapter.
 */
public final class RoundaboutInnerUiFactory_Factory implements dagger.internal.Factory<RoundaboutView> {
    private final javax.inject.Provider activityProvider;
    private final javax.inject.Provider adapterProvider;

    public RoundaboutInnerUiFactory_Factory(final javax.inject.Provider activityProvider, final javax.inject.Provider adapterProvider) {
        this.activityProvider = activityProvider;
        this.adapterProvider = adapterProvider;
    }

    @Override
    public RoundaboutView get() {
        // createRoot in RoundaboutView sets this adapter on its list. Whatever feeds rows to the
        // adapter must therefore use this same instance for them to appear.
        return newInstance((Activity) activityProvider.get(), (RoundaboutAdapter) adapterProvider.get());
    }

    public static RoundaboutInnerUiFactory_Factory create(final javax.inject.Provider activityProvider, final javax.inject.Provider adapterProvider) {
        return new RoundaboutInnerUiFactory_Factory(activityProvider, adapterProvider);
    }

    public static RoundaboutView newInstance(final Activity activity, final RoundaboutAdapter adapter) {
        return new RoundaboutView(activity, adapter);
    }
}
