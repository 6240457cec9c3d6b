package com.yandex.passport.internal.di.module;

import javax.inject.Provider;
import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.coroutine.DispatchersSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Has no module field. It goes through the static CoroutineModule.instance, so no module object is
 * passed in.
 */
public final class CoroutineDispatchersFactory implements Factory<CoroutineDispatchers> {
  private final Provider<DispatchersSource> dispatchersSourceProvider;

  public CoroutineDispatchersFactory(Provider<DispatchersSource> dispatchersSourceProvider) {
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
      Provider<DispatchersSource> dispatchersSourceProvider) {
    return new CoroutineDispatchersFactory(dispatchersSourceProvider);
  }

  /**
   * Static, so it can be called with a DispatchersSource that is already resolved and no factory
   * instance.
   */
  public static CoroutineDispatchers provideCoroutineDispatchers(
      DispatchersSource dispatchersSource) {
    return Preconditions.checkNotNullFromProvides(CoroutineModule.instance.provideDispatchers(dispatchersSource));
  }
}
