/*
 * Supplies DeleteAccountDialog objects built from an Activity and a BouncerWishSource, both taken
 * from providers when get() runs. The static newInstance lets callers that already hold both
 * values skip the providers. create only stores the providers, so nothing is resolved until get()
 * is called.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout;

import android.app.Activity;
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource;

/**
 * Builds the chooser's account delete dialog.
 */
public final class AccountDeleteDialogFactory_Factory implements dagger.internal.Factory<DeleteAccountDialog> {
    private final javax.inject.Provider activityProvider;
    private final javax.inject.Provider wishSourceProvider;

    public AccountDeleteDialogFactory_Factory(final javax.inject.Provider activityProvider, final javax.inject.Provider wishSourceProvider) {
        this.activityProvider = activityProvider;
        this.wishSourceProvider = wishSourceProvider;
    }

    @Override
    public DeleteAccountDialog get() {
        // Each call returns a new dialog object, so a caller that needs one shared dialog must
        // keep the result.
        return newInstance((Activity) activityProvider.get(), (BouncerWishSource) wishSourceProvider.get());
    }

    public static AccountDeleteDialogFactory_Factory create(final javax.inject.Provider activityProvider, final javax.inject.Provider wishSourceProvider) {
        return new AccountDeleteDialogFactory_Factory(activityProvider, wishSourceProvider);
    }

    public static DeleteAccountDialog newInstance(final Activity activity, final BouncerWishSource wishSource) {
        return new DeleteAccountDialog(activity, wishSource);
    }
}
