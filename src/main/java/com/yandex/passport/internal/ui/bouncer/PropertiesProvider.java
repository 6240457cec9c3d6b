/*
 * Supplies the LoginProperties held by the dependency component, reading them again on each get().
 */
package com.yandex.passport.internal.ui.bouncer;

import com.yandex.passport.internal.properties.LoginProperties;

import dagger.internal.Factory;

public final class PropertiesProvider implements Factory<LoginProperties> {
  private final BouncerDependencies2 component;

  public PropertiesProvider(BouncerDependencies2 component) {
    this.component = component;
  }

  public static PropertiesProvider create(BouncerDependencies2 component) {
    return new PropertiesProvider(component);
  }

  /**
   * A null from getLoginProperties() raises a NullPointerException here, so every LoginProperties
   * this factory injects is non-null.
   */
  public static LoginProperties provideProperties(BouncerDependencies2 component) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.getLoginProperties());
  }

  @Override
  public LoginProperties get() {
    return provideProperties(component);
  }
}
