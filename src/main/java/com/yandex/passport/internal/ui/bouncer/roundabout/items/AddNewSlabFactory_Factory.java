/*
 * Supplies PlainItemBinder objects built from the Activity and the wish source, both resolved from
 * providers when get() runs. newInstance calls the constructor, so each call makes a new binder.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items;

import android.app.Activity;
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource;

/**
 * Builds the chooser's add-account row.
 */
public final class AddNewSlabFactory_Factory implements dagger.internal.Factory<PlainItemBinder> {
    private final javax.inject.Provider activityProvider;
    private final javax.inject.Provider wishSourceProvider;

    public AddNewSlabFactory_Factory(final javax.inject.Provider activityProvider, final javax.inject.Provider wishSourceProvider) {
        this.activityProvider = activityProvider;
        this.wishSourceProvider = wishSourceProvider;
    }

    @Override
    public PlainItemBinder get() {
        // When this factory is the add-new provider given to RoundaboutAdapterFactory_Factory,
        // this get() runs only when the adapter asks for that row, not when the adapter is built.
        return newInstance((Activity) activityProvider.get(), (BouncerWishSource) wishSourceProvider.get());
    }

    public static AddNewSlabFactory_Factory create(final javax.inject.Provider activityProvider, final javax.inject.Provider wishSourceProvider) {
        return new AddNewSlabFactory_Factory(activityProvider, wishSourceProvider);
    }

    public static PlainItemBinder newInstance(final Activity activity, final BouncerWishSource wishSource) {
        return new PlainItemBinder(activity, wishSource);
    }
}
