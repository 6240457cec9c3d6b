/*
 * Supplies the dependency component's BouncerActivity to the Dagger graph. It reads the activity
 * from the component on every get() and holds no copy of it.
 */
package com.yandex.passport.internal.ui.bouncer;

import dagger.internal.Factory;

public final class BouncerActivityProvider implements Factory<BouncerActivity> {
  private final BouncerDependencies2 component;

  public BouncerActivityProvider(BouncerDependencies2 component) {
    this.component = component;
  }

  public static BouncerActivityProvider create(BouncerDependencies2 component) {
    return new BouncerActivityProvider(component);
  }

  /**
   * Throws a NullPointerException if getBouncerActivity() returns null, so this factory never
   * injects a null activity.
   */
  public static BouncerActivity provideBouncerActivity(BouncerDependencies2 component) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.getBouncerActivity());
  }

  @Override
  public BouncerActivity get() {
    return provideBouncerActivity(component);
  }
}
