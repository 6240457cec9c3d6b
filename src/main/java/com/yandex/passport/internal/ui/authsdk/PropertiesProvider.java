/*
 * Dagger factory that provides the AuthSdkHost module's default ProgressProperties and throws if
 * the host returns null.
 */
package com.yandex.passport.internal.ui.authsdk;

import com.yandex.passport.internal.properties.ProgressProperties;

import dagger.internal.Factory;

public final class PropertiesProvider implements Factory {
  private final AuthSdkHost module;

  public PropertiesProvider(AuthSdkHost module) {
    this.module = module;
  }

  public static PropertiesProvider create(AuthSdkHost module) {
    return new PropertiesProvider(module);
  }

  public static ProgressProperties provideProperties(AuthSdkHost instance) {
    // checkNotNullFromProvides rejects a null from getDefaultProperties rather than injecting it.
    return (ProgressProperties) dagger.internal.Preconditions.checkNotNullFromProvides(instance.getDefaultProperties());
  }

  @Override
  public ProgressProperties get() {
    return provideProperties(module);
  }
}
