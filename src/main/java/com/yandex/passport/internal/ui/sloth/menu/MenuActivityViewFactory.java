package com.yandex.passport.internal.ui.sloth.menu;

import android.app.Activity;

public final class MenuActivityViewFactory implements oi.e_2 {
    private final Ai.a_2 activity;

    public MenuActivityViewFactory(Ai.a_2 provider) {
        this.activity = provider;
    }

    public static MenuActivityViewFactory create(Ai.a_2 provider) {
        return new MenuActivityViewFactory(provider);
    }

    @Override
    public MenuWishHandler get() {
        // Returns a MenuWishHandler built around the provided activity, not a view, and a new one
        // on each call.
        return provideView((Activity) this.activity.get());
    }

    public static MenuWishHandler provideView(Activity activity) {
        return new MenuWishHandler(activity);
    }
}
