/*
 * Supplies AccountItemBinder objects from three providers: the Activity, the wish source and the
 * DeleteAccountDialog. get() resolves them in that order and newInstance calls the constructor, so
 * each call gives a new binder.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items;

import android.app.Activity;
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource;
import com.yandex.passport.internal.ui.bouncer.roundabout.DeleteAccountDialog;

/**
 * Builds the chooser's account row.
 */
public final class AccountSlabFactory_Factory implements dagger.internal.Factory<AccountItemBinder> {
    private final javax.inject.Provider activityProvider;
    private final javax.inject.Provider wishSourceProvider;
    /**
     * Supplies a DeleteAccountDialog, the type AccountDeleteDialogFactory_Factory builds. It is
     * asked once per get(), so each binder holds whichever dialog object the provider returns at
     * that moment.
     */
    private final javax.inject.Provider deleteDialogProvider;

    public AccountSlabFactory_Factory(final javax.inject.Provider activityProvider, final javax.inject.Provider wishSourceProvider, final javax.inject.Provider deleteDialogProvider) {
        this.activityProvider = activityProvider;
        this.wishSourceProvider = wishSourceProvider;
        this.deleteDialogProvider = deleteDialogProvider;
    }

    @Override
    public AccountItemBinder get() {
        // Any provider that returns the wrong type throws ClassCastException here.
        return newInstance((Activity) activityProvider.get(), (BouncerWishSource) wishSourceProvider.get(), (DeleteAccountDialog) deleteDialogProvider.get());
    }

    public static AccountSlabFactory_Factory create(final javax.inject.Provider activityProvider, final javax.inject.Provider wishSourceProvider, final javax.inject.Provider deleteDialogProvider) {
        return new AccountSlabFactory_Factory(activityProvider, wishSourceProvider, deleteDialogProvider);
    }

    public static AccountItemBinder newInstance(final Activity activity, final BouncerWishSource wishSource, final DeleteAccountDialog deleteDialog) {
        return new AccountItemBinder(activity, wishSource, deleteDialog);
    }
}
