/*
 * Creates a BouncerUi around the BouncerActivity taken from the activity provider.
 */
package com.yandex.passport.internal.ui.bouncer;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BouncerUiFactory implements Factory<BouncerUi> {
  private final Provider<BouncerActivity> activityProvider;

  public BouncerUiFactory(Provider<BouncerActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  public static BouncerUiFactory create(Provider<BouncerActivity> activityProvider) {
    return new BouncerUiFactory(activityProvider);
  }

  public static BouncerUi provideBouncerUi(BouncerActivity activity) {
    return new BouncerUi(activity);
  }

  @Override
  public BouncerUi get() {
    // This factory does not cache, so each get() builds a separate BouncerUi around whatever
    // activity the provider returns at that moment.
    return provideBouncerUi(activityProvider.get());
  }
}
