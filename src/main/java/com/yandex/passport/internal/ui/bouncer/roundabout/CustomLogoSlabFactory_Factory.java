/*
 * Supplies RoundaboutAvatarBinder objects bound to the Activity from its single provider. get()
 * reads the provider at call time and newInstance calls the constructor, so each call gives a new
 * binder.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout;

import android.app.Activity;

/**
 * Builds the chooser's custom header (the caller's own picture, for the account-info show mode).
 */
public final class CustomLogoSlabFactory_Factory implements dagger.internal.Factory<RoundaboutAvatarBinder> {
    private final javax.inject.Provider activityProvider;

    public CustomLogoSlabFactory_Factory(final javax.inject.Provider activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public RoundaboutAvatarBinder get() {
        // The cast fails with ClassCastException if the provider returns something other than an
        // Activity.
        return newInstance((Activity) activityProvider.get());
    }

    public static CustomLogoSlabFactory_Factory create(final javax.inject.Provider activityProvider) {
        return new CustomLogoSlabFactory_Factory(activityProvider);
    }

    public static RoundaboutAvatarBinder newInstance(final Activity activity) {
        return new RoundaboutAvatarBinder(activity);
    }
}
