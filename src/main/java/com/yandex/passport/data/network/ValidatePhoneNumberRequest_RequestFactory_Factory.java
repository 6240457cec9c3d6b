package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BaseUrlRequestFactory;
import com.yandex.passport.data.network.core.CommonBackendQuery;

/**
 * Each get() returns a new RequestFactory built from whatever the two stored objects yield at that
 * moment.
 */
public final class ValidatePhoneNumberRequest_RequestFactory_Factory implements oi.e_2 {
  private final Ai.a_2 baseUrlRequestFactoryProvider;

  private final Ai.a_2 commonBackendQueryProvider;

  /**
   * Neither argument is null-checked, so a null fails only once get() dereferences it.
   */
  public ValidatePhoneNumberRequest_RequestFactory_Factory(
      Ai.a_2 baseUrlRequestFactoryProvider,
      Ai.a_2 commonBackendQueryProvider) {
    this.baseUrlRequestFactoryProvider = baseUrlRequestFactoryProvider;
    this.commonBackendQueryProvider = commonBackendQueryProvider;
  }

  @Override
  public ValidatePhoneNumberRequest.RequestFactory get() {
    // A mis-wired dependency throws ClassCastException here instead of when the factory is built.
    return newInstance((BaseUrlRequestFactory) baseUrlRequestFactoryProvider.get(), (CommonBackendQuery) commonBackendQueryProvider.get());
  }

  public static ValidatePhoneNumberRequest_RequestFactory_Factory create(
      Ai.a_2 baseUrlRequestFactoryProvider,
      Ai.a_2 commonBackendQueryProvider) {
    return new ValidatePhoneNumberRequest_RequestFactory_Factory(baseUrlRequestFactoryProvider, commonBackendQueryProvider);
  }

  public static ValidatePhoneNumberRequest.RequestFactory newInstance(
      BaseUrlRequestFactory baseUrlRequestFactory, CommonBackendQuery commonBackendQuery) {
    return new ValidatePhoneNumberRequest.RequestFactory(baseUrlRequestFactory, commonBackendQuery);
  }
}
