package com.yandex.passport.internal.di.module;

import oi.e_2;
import oi.h_2;

/**
 * Supplies a plain String, the value of CommonModule.provideVersionName. The factory's name does
 * not describe that value.
 */
public final class ConfigStringFactory implements e_2<String> {
  private final CommonModule module;

  public ConfigStringFactory(CommonModule module) {
    this.module = module;
  }

  /**
   * Calls the module again on each request and caches nothing.
   */
  @Override
  public String get() {
    return provideConfigString(module);
  }

  public static ConfigStringFactory create(CommonModule module) {
    return new ConfigStringFactory(module);
  }

  public static String provideConfigString(CommonModule instance) {
    return h_2.d(instance.provideVersionName());
  }
}
