/*
 * Exposes a CoroutineDispatchersImpl as the CoroutineDispatchers interface through the singleton
 * CoroutineModule.INSTANCE. Because the module is reached through that static instance, the
 * factory keeps only the implementation's provider and create() takes nothing else.
 */
package com.yandex.passport.internal.di.module;

import javax.inject.Provider;
import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.coroutine.CoroutineDispatchersImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoroutineDispatchersFactory implements Factory<CoroutineDispatchers> {
  /**
   * The single source of dispatchers, resolved on each get() call.
   */
  private final Provider<CoroutineDispatchersImpl> dispatchersSourceProvider;

  public CoroutineDispatchersFactory(Provider<CoroutineDispatchersImpl> dispatchersSourceProvider) {
    this.dispatchersSourceProvider = dispatchersSourceProvider;
  }

  @Override
  public CoroutineDispatchers get() {
    // Resolves the implementation and forwards it; the static method applies the null check.
    return provideCoroutineDispatchers(dispatchersSourceProvider.get());
  }

  public static CoroutineDispatchersFactory create(
      Provider<CoroutineDispatchersImpl> dispatchersSourceProvider) {
    return new CoroutineDispatchersFactory(dispatchersSourceProvider);
  }

  public static CoroutineDispatchers provideCoroutineDispatchers(
      CoroutineDispatchersImpl dispatchersSource) {
    // Throws NullPointerException if provideDispatchers returns null.
    return Preconditions.checkNotNullFromProvides(CoroutineModule.INSTANCE.provideDispatchers(dispatchersSource));
  }
}
