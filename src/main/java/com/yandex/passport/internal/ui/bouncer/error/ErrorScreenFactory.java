/*
 * Creates an ErrorSlabView bound to the Activity from the activity provider.
 */
package com.yandex.passport.internal.ui.bouncer.error;

import android.app.Activity;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ErrorScreenFactory implements Factory<ErrorSlabView> {
  private final Provider<Activity> activityProvider;

  public ErrorScreenFactory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  public static ErrorScreenFactory create(Provider<Activity> activityProvider) {
    return new ErrorScreenFactory(activityProvider);
  }

  public static ErrorSlabView provideErrorController(Activity activity) {
    return new ErrorSlabView(activity);
  }

  @Override
  public ErrorSlabView get() {
    // Each get() constructs a new ErrorSlabView, looking up the activity at that moment rather
    // than when the factory is built.
    return provideErrorController(activityProvider.get());
  }
}
