/*
 * Binds a String to CommonModule.provideVersionName, calling the module on every get() and
 * refusing a null result.
 */
package com.yandex.passport.internal.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigStringFactory implements Factory<String> {
  private final CommonModule module;

  public ConfigStringFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    // No providers are involved; each call goes straight to the module.
    return provideConfigString(module);
  }

  public static ConfigStringFactory create(CommonModule module) {
    return new ConfigStringFactory(module);
  }

  public static String provideConfigString(CommonModule instance) {
    // Throws NullPointerException if provideVersionName returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideVersionName());
  }
}
