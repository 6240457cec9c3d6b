/*
 * Hands out the Activity held by an AuthSdkSlothParams kept since construction. Both get() and the
 * static provideActivity read the params on every call. A null activity fails Dagger's not-null
 * check with a NullPointerException instead of being returned.
 */
package com.yandex.passport.internal.ui.sloth.authsdk;

import android.app.Activity;

public final class AuthSdkActivityFactory implements dagger.internal.Factory {
    private final AuthSdkSlothParams dependencies;

    public AuthSdkActivityFactory(AuthSdkSlothParams authSdkSlothParams) {
        this.dependencies = authSdkSlothParams;
    }

    public static AuthSdkActivityFactory create(AuthSdkSlothParams authSdkSlothParams) {
        return new AuthSdkActivityFactory(authSdkSlothParams);
    }

    @Override
    public Activity get() {
        return provideActivity(this.dependencies);
    }

    public static Activity provideActivity(AuthSdkSlothParams authSdkSlothParams) {
        return (Activity) dagger.internal.Preconditions.checkNotNullFromProvides(authSdkSlothParams.getActivity());
    }
}
