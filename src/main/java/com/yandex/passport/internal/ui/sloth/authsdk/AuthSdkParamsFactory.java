package com.yandex.passport.internal.ui.sloth.authsdk;

import com.yandex.passport.sloth.data.SlothParams;

/**
 * Supplies the SlothParams held by the given params object. The value from getParams() passes
 * through Preconditions.checkNotNullFromProvides and is cast on every call.
 */
public final class AuthSdkParamsFactory implements dagger.internal.Factory {
    private final AuthSdkSlothParams dependencies;

    public AuthSdkParamsFactory(AuthSdkSlothParams authSdkSlothParams) {
        this.dependencies = authSdkSlothParams;
    }

    public static AuthSdkParamsFactory create(AuthSdkSlothParams authSdkSlothParams) {
        return new AuthSdkParamsFactory(authSdkSlothParams);
    }

    @Override
    public SlothParams get() {
        return provideParams(this.dependencies);
    }

    public static SlothParams provideParams(AuthSdkSlothParams authSdkSlothParams) {
        return (SlothParams) dagger.internal.Preconditions.checkNotNullFromProvides(authSdkSlothParams.getParams());
    }
}
