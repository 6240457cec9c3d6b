/*
 * Supplies the component's ProgressProperties, read through getProgressProperties() on each get()
 * with nothing cached.
 */
package com.yandex.passport.internal.ui.bouncer;

import com.yandex.passport.internal.properties.ProgressProperties;

import dagger.internal.Factory;

public final class ExtraPropertiesProvider implements Factory<ProgressProperties> {
  private final BouncerDependencies2 component;

  public ExtraPropertiesProvider(BouncerDependencies2 component) {
    this.component = component;
  }

  public static ExtraPropertiesProvider create(BouncerDependencies2 component) {
    return new ExtraPropertiesProvider(component);
  }

  /**
   * The value is the component's getProgressProperties() result. A null return makes
   * checkNotNullFromProvides throw a NullPointerException instead of injecting null.
   */
  public static ProgressProperties provideExtraProperties(BouncerDependencies2 component) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.getProgressProperties());
  }

  @Override
  public ProgressProperties get() {
    return provideExtraProperties(component);
  }
}
