package com.yandex.passport.internal.di.module;

import javax.inject.Provider;
import com.yandex.passport.internal.provider.communication.ProviderCommunication;
import com.yandex.passport.internal.provider.communication.RequestExecutor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Turns a ProviderCommunication into a RequestExecutor through
 * PassportAppModule.provideProviderCommunication.
 */
public final class CommunicationFactory implements Factory<RequestExecutor> {
  private final PassportAppModule module;

  private final Provider<ProviderCommunication> providerCommunicationProvider;

  public CommunicationFactory(PassportAppModule module,
      Provider<ProviderCommunication> providerCommunicationProvider) {
    this.module = module;
    this.providerCommunicationProvider = providerCommunicationProvider;
  }

  /**
   * Asks providerCommunicationProvider on every call and keeps no executor between calls.
   */
  @Override
  public RequestExecutor get() {
    return provideCommunication(module, providerCommunicationProvider.get());
  }

  public static CommunicationFactory create(PassportAppModule module,
      Provider<ProviderCommunication> providerCommunicationProvider) {
    return new CommunicationFactory(module, providerCommunicationProvider);
  }

  /**
   * Static form that takes an already resolved ProviderCommunication and only forwards it to the
   * module.
   */
  public static RequestExecutor provideCommunication(PassportAppModule instance,
      ProviderCommunication providerCommunication) {
    return Preconditions.checkNotNullFromProvides(instance.provideProviderCommunication(providerCommunication));
  }
}
