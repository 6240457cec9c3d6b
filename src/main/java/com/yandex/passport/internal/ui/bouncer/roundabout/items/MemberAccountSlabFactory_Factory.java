/*
 * Hands out MemberAccountItemBinder instances through Dagger's Factory. get() pulls the activity
 * and the wish source from their providers and passes them to newInstance, which builds a new
 * binder on every call, so each binder gets its own themed AccountItemView.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items;

import android.app.Activity;
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource;

/**
 * Builds the chooser's member account row.
 */
public final class MemberAccountSlabFactory_Factory implements dagger.internal.Factory<MemberAccountItemBinder> {
    /**
     * These providers are raw, so get() casts what they return. A provider that yields something
     * other than an Activity, or a BouncerWishSource for the one below, makes get() throw
     * ClassCastException.
     */
    private final javax.inject.Provider activityProvider;
    private final javax.inject.Provider wishSourceProvider;

    public MemberAccountSlabFactory_Factory(final javax.inject.Provider activityProvider, final javax.inject.Provider wishSourceProvider) {
        this.activityProvider = activityProvider;
        this.wishSourceProvider = wishSourceProvider;
    }

    @Override
    public MemberAccountItemBinder get() {
        return newInstance((Activity) activityProvider.get(), (BouncerWishSource) wishSourceProvider.get());
    }

    public static MemberAccountSlabFactory_Factory create(final javax.inject.Provider activityProvider, final javax.inject.Provider wishSourceProvider) {
        return new MemberAccountSlabFactory_Factory(activityProvider, wishSourceProvider);
    }

    public static MemberAccountItemBinder newInstance(final Activity activity, final BouncerWishSource wishSource) {
        return new MemberAccountItemBinder(activity, wishSource);
    }
}
