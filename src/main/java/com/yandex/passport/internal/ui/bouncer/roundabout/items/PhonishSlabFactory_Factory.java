/*
 * Hands out AccountDeleteItem instances through Dagger's Factory, although the class name speaks
 * of a slab. get() asks each of the three providers once per call, and newInstance passes their
 * values on by position: first the activity, then the wish source, then the delete dialog.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items;

import android.app.Activity;
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource;
import com.yandex.passport.internal.ui.bouncer.roundabout.DeleteAccountDialog;

/**
 * Builds the chooser's phonish account row (an account known by its phone number only).
 */
public final class PhonishSlabFactory_Factory implements dagger.internal.Factory<AccountDeleteItem> {
    /**
     * These providers are untyped, so get() casts their values to Activity, BouncerWishSource and
     * DeleteAccountDialog. A mismatch fails with ClassCastException only when get() runs, not when
     * the factory is created.
     */
    private final javax.inject.Provider activityProvider;
    private final javax.inject.Provider wishSourceProvider;
    private final javax.inject.Provider deleteDialogProvider;

    public PhonishSlabFactory_Factory(final javax.inject.Provider activityProvider, final javax.inject.Provider wishSourceProvider, final javax.inject.Provider deleteDialogProvider) {
        this.activityProvider = activityProvider;
        this.wishSourceProvider = wishSourceProvider;
        this.deleteDialogProvider = deleteDialogProvider;
    }

    @Override
    public AccountDeleteItem get() {
        return newInstance((Activity) activityProvider.get(), (BouncerWishSource) wishSourceProvider.get(), (DeleteAccountDialog) deleteDialogProvider.get());
    }

    public static PhonishSlabFactory_Factory create(final javax.inject.Provider activityProvider, final javax.inject.Provider wishSourceProvider, final javax.inject.Provider deleteDialogProvider) {
        return new PhonishSlabFactory_Factory(activityProvider, wishSourceProvider, deleteDialogProvider);
    }

    public static AccountDeleteItem newInstance(final Activity activity, final BouncerWishSource wishSource, final DeleteAccountDialog deleteDialog) {
        return new AccountDeleteItem(activity, wishSource, deleteDialog);
    }
}
