/*
 * Provides the TimeProviderImpl by calling PassportAppModule.provideClock; it needs no other
 * dependency, so the factory holds only the module.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.common.TimeProviderImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonConfigFactory implements Factory<TimeProviderImpl> {
  private final PassportAppModule module;

  public CommonConfigFactory(PassportAppModule module) {
    this.module = module;
  }

  @Override
  public TimeProviderImpl get() {
    // Calls the module on every invocation, so the result is whatever provideClock returns each
    // time.
    return provideCommonConfig(module);
  }

  public static CommonConfigFactory create(PassportAppModule module) {
    return new CommonConfigFactory(module);
  }

  public static TimeProviderImpl provideCommonConfig(PassportAppModule instance) {
    // Throws NullPointerException if provideClock returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideClock());
  }
}
