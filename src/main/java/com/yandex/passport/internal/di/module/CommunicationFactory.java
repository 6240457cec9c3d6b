/*
 * Holds the module and a PassportClient provider. get() resolves the client and hands it to the
 * static provideCommunication, which rejects a null result.
 */
package com.yandex.passport.internal.di.module;

import javax.inject.Provider;
import com.yandex.passport.internal.provider.communication.PassportClient;
import com.yandex.passport.internal.provider.communication.RequestExecutor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Turns a PassportClient into a RequestExecutor through
 * PassportAppModule.provideProviderCommunication.
 */
public final class CommunicationFactory implements Factory<RequestExecutor> {
  private final PassportAppModule module;

  /**
   * Resolved anew on each get() call and passed as the only argument to
   * provideProviderCommunication.
   */
  private final Provider<PassportClient> providerCommunicationProvider;

  public CommunicationFactory(PassportAppModule module,
      Provider<PassportClient> providerCommunicationProvider) {
    this.module = module;
    this.providerCommunicationProvider = providerCommunicationProvider;
  }

  @Override
  public RequestExecutor get() {
    // Provider resolution happens here; if it throws, the module method is never called.
    return provideCommunication(module, providerCommunicationProvider.get());
  }

  public static CommunicationFactory create(PassportAppModule module,
      Provider<PassportClient> providerCommunicationProvider) {
    return new CommunicationFactory(module, providerCommunicationProvider);
  }

  /**
   * Static form that takes an already resolved PassportClient and only forwards it to the
   * module.
   */
  public static RequestExecutor provideCommunication(PassportAppModule instance,
      PassportClient providerCommunication) {
    // checkNotNullFromProvides throws NullPointerException when provideProviderCommunication
    // returns null, so callers never receive a null RequestExecutor.
    return Preconditions.checkNotNullFromProvides(instance.provideProviderCommunication(providerCommunication));
  }
}
