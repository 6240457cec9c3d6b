/*
 * Supplies RoundaboutFullscreenUi objects for the Activity its provider returns. Each get() call
 * goes through newInstance and builds a new container, and create only stores the provider.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout;

import android.app.Activity;

/**
 * Builds the account chooser's full-screen container.
 */
public final class RoundaboutFullscreenUiFactory_Factory implements dagger.internal.Factory<RoundaboutFullscreenUi> {
    private final javax.inject.Provider activityProvider;

    public RoundaboutFullscreenUiFactory_Factory(final javax.inject.Provider activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public RoundaboutFullscreenUi get() {
        // Every container made here has its own SlotHolder, so the results of separate calls never
        // share a slot.
        return newInstance((Activity) activityProvider.get());
    }

    public static RoundaboutFullscreenUiFactory_Factory create(final javax.inject.Provider activityProvider) {
        return new RoundaboutFullscreenUiFactory_Factory(activityProvider);
    }

    public static RoundaboutFullscreenUi newInstance(final Activity activity) {
        return new RoundaboutFullscreenUi(activity);
    }
}
