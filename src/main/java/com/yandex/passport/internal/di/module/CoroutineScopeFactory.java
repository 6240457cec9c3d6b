package com.yandex.passport.internal.di.module;

import Ai.a_2;
import com.yandex.passport.common.coroutine.CoroutineScopeProvider;
import com.yandex.passport.common.coroutine.ScopesSource;
import oi.e_2;
import oi.h_2;

/**
 * Uses the static CoroutineModule.instance, so, like the dispatchers factory, it has no module
 * field.
 */
public final class CoroutineScopeFactory implements e_2<CoroutineScopeProvider> {
  private final a_2<ScopesSource> scopesSourceProvider;

  public CoroutineScopeFactory(a_2<ScopesSource> scopesSourceProvider) {
    this.scopesSourceProvider = scopesSourceProvider;
  }

  /**
   * Resolves the ScopesSource on every call. Which scopes come back is decided by that source and
   * the module.
   */
  @Override
  public CoroutineScopeProvider get() {
    return provideCoroutineScope(scopesSourceProvider.get());
  }

  public static CoroutineScopeFactory create(a_2<ScopesSource> scopesSourceProvider) {
    return new CoroutineScopeFactory(scopesSourceProvider);
  }

  public static CoroutineScopeProvider provideCoroutineScope(ScopesSource scopesSource) {
    return h_2.d(CoroutineModule.instance.provideScopes(scopesSource));
  }
}
