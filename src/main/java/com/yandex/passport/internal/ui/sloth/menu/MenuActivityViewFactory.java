/*
 * Builds a MenuWishHandler around the Activity from an injected provider, fetching the activity
 * and creating a new handler on each get(). provideView lets callers that already hold an Activity
 * skip the provider.
 */
package com.yandex.passport.internal.ui.sloth.menu;

import android.app.Activity;

public final class MenuActivityViewFactory implements dagger.internal.Factory {
    private final javax.inject.Provider activity;

    public MenuActivityViewFactory(javax.inject.Provider provider) {
        this.activity = provider;
    }

    public static MenuActivityViewFactory create(javax.inject.Provider provider) {
        return new MenuActivityViewFactory(provider);
    }

    @Override
    public MenuWishHandler get() {
        return provideView((Activity) this.activity.get());
    }

    public static MenuWishHandler provideView(Activity activity) {
        return new MenuWishHandler(activity);
    }
}
