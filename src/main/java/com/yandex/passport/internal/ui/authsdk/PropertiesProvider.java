package com.yandex.passport.internal.ui.authsdk;

import com.yandex.passport.internal.properties.ProgressProperties;

import oi.e_2;

/**
 * Supplies the host's default ProgressProperties. Nothing is cached, so every get() returns
 * whatever the host reports at that moment.
 */
public final class PropertiesProvider implements e_2 {
  private final AuthSdkHost module;

  public PropertiesProvider(AuthSdkHost module) {
    this.module = module;
  }

  public static PropertiesProvider create(AuthSdkHost module) {
    return new PropertiesProvider(module);
  }

  public static ProgressProperties provideProperties(AuthSdkHost instance) {
    return (ProgressProperties) oi.h_2.d(instance.getDefaultProperties());
  }

  @Override
  public ProgressProperties get() {
    return provideProperties(module);
  }
}
