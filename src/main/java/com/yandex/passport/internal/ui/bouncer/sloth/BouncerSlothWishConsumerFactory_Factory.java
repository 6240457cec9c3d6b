/*
 * Hands out SlothWishHandler instances through Dagger's Factory. On each call, get() takes the
 * activity and the wish source from their providers and builds a new handler from them, in that
 * argument order.
 */
package com.yandex.passport.internal.ui.bouncer.sloth;

import android.app.Activity;
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource;

/**
 * Builds the handler that turns the web login page's navigation (back, cancel) into the bouncer's
 * wishes.
 */
public final class BouncerSlothWishConsumerFactory_Factory implements dagger.internal.Factory<SlothWishHandler> {
    /**
     * These providers are raw, so get() casts their values to Activity and BouncerWishSource. A
     * provider bound to another type makes get() throw ClassCastException.
     */
    private final javax.inject.Provider activityProvider;
    private final javax.inject.Provider wishSourceProvider;

    public BouncerSlothWishConsumerFactory_Factory(final javax.inject.Provider activityProvider, final javax.inject.Provider wishSourceProvider) {
        this.activityProvider = activityProvider;
        this.wishSourceProvider = wishSourceProvider;
    }

    @Override
    public SlothWishHandler get() {
        return newInstance((Activity) activityProvider.get(), (BouncerWishSource) wishSourceProvider.get());
    }

    public static BouncerSlothWishConsumerFactory_Factory create(final javax.inject.Provider activityProvider, final javax.inject.Provider wishSourceProvider) {
        return new BouncerSlothWishConsumerFactory_Factory(activityProvider, wishSourceProvider);
    }

    /**
     * Lets a caller build the handler directly from values it already holds, without going through
     * the providers.
     */
    public static SlothWishHandler newInstance(final Activity activity, final BouncerWishSource wishSource) {
        return new SlothWishHandler(activity, wishSource);
    }
}
