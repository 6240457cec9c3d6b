/*
 * Dagger factory that reads the Activity from WebCardDependencies on each get.
 * checkNotNullFromProvides throws if getActivity returns null, so the graph never receives a null
 * Activity.
 */
package com.yandex.passport.internal.ui.sloth.webcard;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityProvider implements Factory<Activity> {
  private final WebCardDependencies provider;

  public ActivityProvider(WebCardDependencies provider) {
    this.provider = provider;
  }

  public static ActivityProvider create(WebCardDependencies provider) {
    return new ActivityProvider(provider);
  }

  public static Activity provideActivity(WebCardDependencies provider) {
    return Preconditions.checkNotNullFromProvides(provider.getActivity());
  }

  @Override
  public Activity get() {
    return provideActivity(provider);
  }
}
