/*
 * Exposes a CoroutineScopeProviderImpl as CoroutineScopeProvider through
 * CoroutineModule.INSTANCE.provideScopes. With no module instance to hold, the factory keeps only
 * the implementation's provider.
 */
package com.yandex.passport.internal.di.module;

import javax.inject.Provider;
import com.yandex.passport.common.coroutine.CoroutineScopeProvider;
import com.yandex.passport.common.coroutine.CoroutineScopeProviderImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoroutineScopeFactory implements Factory<CoroutineScopeProvider> {
  /**
   * Resolved on every get() call and passed unchanged to provideScopes.
   */
  private final Provider<CoroutineScopeProviderImpl> scopesSourceProvider;

  public CoroutineScopeFactory(Provider<CoroutineScopeProviderImpl> scopesSourceProvider) {
    this.scopesSourceProvider = scopesSourceProvider;
  }

  @Override
  public CoroutineScopeProvider get() {
    // Delegates to the static provideCoroutineScope so both entry points share the null check.
    return provideCoroutineScope(scopesSourceProvider.get());
  }

  public static CoroutineScopeFactory create(Provider<CoroutineScopeProviderImpl> scopesSourceProvider) {
    return new CoroutineScopeFactory(scopesSourceProvider);
  }

  public static CoroutineScopeProvider provideCoroutineScope(CoroutineScopeProviderImpl scopesSource) {
    // Throws NullPointerException if provideScopes returns null.
    return Preconditions.checkNotNullFromProvides(CoroutineModule.INSTANCE.provideScopes(scopesSource));
  }
}
