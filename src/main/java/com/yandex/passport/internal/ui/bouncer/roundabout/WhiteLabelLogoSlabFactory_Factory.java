/*
 * Supplies RoundaboutTitle objects for the Activity its provider returns. get() resolves the
 * provider and goes through newInstance, making a new title on each call.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout;

import android.app.Activity;

/**
 * Builds the chooser's white-label header (a plain "Accounts" title in place of the logo).
 */
public final class WhiteLabelLogoSlabFactory_Factory implements dagger.internal.Factory<RoundaboutTitle> {
    private final javax.inject.Provider activityProvider;

    public WhiteLabelLogoSlabFactory_Factory(final javax.inject.Provider activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public RoundaboutTitle get() {
        // A provider that returns a non-Activity fails here with ClassCastException, before any
        // title is built.
        return newInstance((Activity) activityProvider.get());
    }

    public static WhiteLabelLogoSlabFactory_Factory create(final javax.inject.Provider activityProvider) {
        return new WhiteLabelLogoSlabFactory_Factory(activityProvider);
    }

    public static RoundaboutTitle newInstance(final Activity activity) {
        return new RoundaboutTitle(activity);
    }
}
