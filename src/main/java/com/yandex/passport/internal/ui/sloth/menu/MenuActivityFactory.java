/*
 * Hands out the Activity kept by a UserMenuActivityModule through Dagger's Factory interface.
 * get() delegates to the static provideActivity, so both routes read the module's activity at call
 * time.
 */
package com.yandex.passport.internal.ui.sloth.menu;

import android.app.Activity;

public final class MenuActivityFactory implements dagger.internal.Factory {
    private final UserMenuActivityModule dependencies;

    public MenuActivityFactory(UserMenuActivityModule userMenuActivityModule) {
        this.dependencies = userMenuActivityModule;
    }

    public static MenuActivityFactory create(UserMenuActivityModule userMenuActivityModule) {
        return new MenuActivityFactory(userMenuActivityModule);
    }

    @Override
    public Activity get() {
        return provideActivity(this.dependencies);
    }

    /**
     * Reads the activity from the module on each call; Preconditions.checkNotNullFromProvides runs before
     * it is cast to Activity.
     */
    public static Activity provideActivity(UserMenuActivityModule userMenuActivityModule) {
        // When getActivity() returns null, this throws a NullPointerException, so callers never
        // receive a null Activity.
        return (Activity) dagger.internal.Preconditions.checkNotNullFromProvides(userMenuActivityModule.getActivity());
    }
}
