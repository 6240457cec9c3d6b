package com.yandex.passport.internal.di.module;

import Ai.a_2;
import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.coroutine.DispatchersSource;
import oi.e_2;
import oi.h_2;

/**
 * Has no module field. It goes through the static CoroutineModule.instance, so no module object is
 * passed in.
 */
public final class CoroutineDispatchersFactory implements e_2<CoroutineDispatchers> {
  private final a_2<DispatchersSource> dispatchersSourceProvider;

  public CoroutineDispatchersFactory(a_2<DispatchersSource> dispatchersSourceProvider) {
    this.dispatchersSourceProvider = dispatchersSourceProvider;
  }

  /**
   * Resolves the DispatchersSource on every call and hands it straight to the module.
   */
  @Override
  public CoroutineDispatchers get() {
    return provideCoroutineDispatchers(dispatchersSourceProvider.get());
  }

  public static CoroutineDispatchersFactory create(
      a_2<DispatchersSource> dispatchersSourceProvider) {
    return new CoroutineDispatchersFactory(dispatchersSourceProvider);
  }

  /**
   * Static, so it can be called with a DispatchersSource that is already resolved and no factory
   * instance.
   */
  public static CoroutineDispatchers provideCoroutineDispatchers(
      DispatchersSource dispatchersSource) {
    return h_2.d(CoroutineModule.instance.provideDispatchers(dispatchersSource));
  }
}
