package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BaseUrlRequestFactory;
import com.yandex.passport.data.network.core.CommonBackendQuery;

/**
 * Builds a new RequestFactory on each get() call from the two stored objects.
 */
public final class GetQrLinkRequest_RequestFactory_Factory implements oi.e_2 {
  private final Ai.a_2 baseUrlRequestFactoryProvider;

  private final Ai.a_2 commonBackendQueryProvider;

  /**
   * No null checks; a null argument is only detected when get() dereferences it.
   */
  public GetQrLinkRequest_RequestFactory_Factory(
      Ai.a_2 baseUrlRequestFactoryProvider,
      Ai.a_2 commonBackendQueryProvider) {
    this.baseUrlRequestFactoryProvider = baseUrlRequestFactoryProvider;
    this.commonBackendQueryProvider = commonBackendQueryProvider;
  }

  @Override
  public GetQrLinkRequest.RequestFactory get() {
    // A wrongly typed dependency fails here with ClassCastException.
    return newInstance((BaseUrlRequestFactory) baseUrlRequestFactoryProvider.get(), (CommonBackendQuery) commonBackendQueryProvider.get());
  }

  public static GetQrLinkRequest_RequestFactory_Factory create(
      Ai.a_2 baseUrlRequestFactoryProvider,
      Ai.a_2 commonBackendQueryProvider) {
    return new GetQrLinkRequest_RequestFactory_Factory(baseUrlRequestFactoryProvider, commonBackendQueryProvider);
  }

  public static GetQrLinkRequest.RequestFactory newInstance(
      BaseUrlRequestFactory baseUrlRequestFactory, CommonBackendQuery commonBackendQuery) {
    return new GetQrLinkRequest.RequestFactory(baseUrlRequestFactory, commonBackendQuery);
  }
}
