/*
 * Dagger factory that wraps the Activity from its provider in a new ActivityWishHandler on each
 * get(). The provider must supply an Activity, or the cast in get() throws.
 */
package com.yandex.passport.internal.ui.sloth;

import android.app.Activity;

public final class ActivityScopedFactory implements dagger.internal.Factory {
    private final javax.inject.Provider provider;

    public ActivityScopedFactory(javax.inject.Provider provider2) {
        this.provider = provider2;
    }

    public static ActivityScopedFactory create(javax.inject.Provider provider2) {
        return new ActivityScopedFactory(provider2);
    }

    public static ActivityWishHandler provideScoped(Activity activity) {
        return new ActivityWishHandler(activity);
    }

    public ActivityWishHandler get() {
        return provideScoped((Activity) this.provider.get());
    }
}
