package com.yandex.passport.internal.ui.bouncer;

import android.app.Activity;

import dagger.internal.Factory;

/**
 * Dagger factory that hands out the component's Activity after Preconditions.checkNotNullFromProvides.
 * Nothing is cached, so every get() asks the component again.
 */
public final class ActivityProvider implements Factory<Activity> {
  private final BouncerDependencies2 component;

  public ActivityProvider(BouncerDependencies2 component) {
    this.component = component;
  }

  public static ActivityProvider create(BouncerDependencies2 component) {
    return new ActivityProvider(component);
  }

  public static Activity provideActivity(BouncerDependencies2 component) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.getActivity());
  }

  @Override
  public Activity get() {
    return provideActivity(component);
  }
}
