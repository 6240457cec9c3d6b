/*
 * Dagger factory that provides the Activity held by the AuthSdkHost module.
 */
package com.yandex.passport.internal.ui.authsdk;

import android.app.Activity;

import dagger.internal.Factory;

public final class ActivityProvider implements Factory {
  private final AuthSdkHost module;

  public ActivityProvider(AuthSdkHost module) {
    this.module = module;
  }

  public static ActivityProvider create(AuthSdkHost module) {
    return new ActivityProvider(module);
  }

  public static Activity provideActivity(AuthSdkHost instance) {
    // checkNotNullFromProvides throws if the host returns a null activity instead of passing null
    // on.
    return (Activity) dagger.internal.Preconditions.checkNotNullFromProvides(instance.getActivity());
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }
}
