/*
 * Supplies RoundaboutBottomsheetUi objects for the Activity its provider returns. get() builds a
 * new container on each call through newInstance, and create only stores the provider.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout;

import android.app.Activity;

/**
 * Builds the account chooser's bottom sheet container.
 */
public final class RoundaboutBottomsheetUiFactory_Factory implements dagger.internal.Factory<RoundaboutBottomsheetUi> {
    private final javax.inject.Provider activityProvider;

    public RoundaboutBottomsheetUiFactory_Factory(final javax.inject.Provider activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public RoundaboutBottomsheetUi get() {
        // Each container owns its own sheet, slot holder and BottomSheetBehavior, so two calls
        // give two independent sheets.
        return newInstance((Activity) activityProvider.get());
    }

    public static RoundaboutBottomsheetUiFactory_Factory create(final javax.inject.Provider activityProvider) {
        return new RoundaboutBottomsheetUiFactory_Factory(activityProvider);
    }

    public static RoundaboutBottomsheetUi newInstance(final Activity activity) {
        return new RoundaboutBottomsheetUi(activity);
    }
}
