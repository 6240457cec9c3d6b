package com.yandex.passport.internal.ui.authsdk;

import android.app.Activity;

import oi.e_2;

/**
 * Supplies the activity held by AuthSdkHost. Nothing is cached, so each get() reads it from the
 * host again.
 */
public final class ActivityProvider implements e_2 {
  private final AuthSdkHost module;

  public ActivityProvider(AuthSdkHost module) {
    this.module = module;
  }

  public static ActivityProvider create(AuthSdkHost module) {
    return new ActivityProvider(module);
  }

  public static Activity provideActivity(AuthSdkHost instance) {
    return (Activity) oi.h_2.d(instance.getActivity());
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }
}
