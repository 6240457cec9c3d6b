package com.yandex.passport.internal.di.module;

import Ai.a_2;
import com.yandex.passport.internal.provider.communication.ProviderCommunication;
import com.yandex.passport.internal.provider.communication.RequestExecutor;
import oi.e_2;
import oi.h_2;

/**
 * Turns a ProviderCommunication into a RequestExecutor through
 * PassportAppModule.provideProviderCommunication.
 */
public final class CommunicationFactory implements e_2<RequestExecutor> {
  private final PassportAppModule module;

  private final a_2<ProviderCommunication> providerCommunicationProvider;

  public CommunicationFactory(PassportAppModule module,
      a_2<ProviderCommunication> providerCommunicationProvider) {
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
      a_2<ProviderCommunication> providerCommunicationProvider) {
    return new CommunicationFactory(module, providerCommunicationProvider);
  }

  /**
   * Static form that takes an already resolved ProviderCommunication and only forwards it to the
   * module.
   */
  public static RequestExecutor provideCommunication(PassportAppModule instance,
      ProviderCommunication providerCommunication) {
    return h_2.d(instance.provideProviderCommunication(providerCommunication));
  }
}
