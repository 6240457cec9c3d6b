/*
 * Provides RegisterPhonishRequest.ResponseTransformer built from a TimeProviderImpl supplied by a
 * provider. This is the only dependency the transformer takes here.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.common.TimeProviderImpl;

public final class PasswordRequestProviderFactory implements dagger.internal.Factory {
  private final javax.inject.Provider timeProviderImpl;

  public PasswordRequestProviderFactory(javax.inject.Provider timeProviderImpl) {
    this.timeProviderImpl = timeProviderImpl;
  }

  public static PasswordRequestProviderFactory create(javax.inject.Provider timeProviderImpl) {
    return new PasswordRequestProviderFactory(timeProviderImpl);
  }

  /**
   * Takes the concrete TimeProviderImpl class rather than an abstraction, so the provider must
   * yield that exact type or a subclass.
   */
  public static RegisterPhonishRequest.ResponseTransformer newInstance(TimeProviderImpl timeProviderImpl) {
    return new RegisterPhonishRequest.ResponseTransformer(timeProviderImpl);
  }

  @Override
  public RegisterPhonishRequest.ResponseTransformer get() {
    // A new transformer is built on every call.
    return newInstance((TimeProviderImpl) timeProviderImpl.get());
  }
}
