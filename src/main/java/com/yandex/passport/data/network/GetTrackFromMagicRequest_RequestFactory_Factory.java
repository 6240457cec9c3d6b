package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BaseUrlRequestFactory;
import com.yandex.passport.data.network.core.CommonBackendQuery;

/**
 * A new RequestFactory is produced per get(), pairing the current results of both stored objects.
 */
public final class GetTrackFromMagicRequest_RequestFactory_Factory implements oi.e_2 {
  private final Ai.a_2 baseUrlRequestFactoryProvider;

  private final Ai.a_2 commonBackendQueryProvider;

  /**
   * References are kept unchecked; a null one surfaces only when get() runs.
   */
  public GetTrackFromMagicRequest_RequestFactory_Factory(
      Ai.a_2 baseUrlRequestFactoryProvider,
      Ai.a_2 commonBackendQueryProvider) {
    this.baseUrlRequestFactoryProvider = baseUrlRequestFactoryProvider;
    this.commonBackendQueryProvider = commonBackendQueryProvider;
  }

  @Override
  public GetTrackFromMagicRequest.RequestFactory get() {
    // Casting here makes a wrongly typed dependency fail at get() time rather than at
    // construction.
    return newInstance((BaseUrlRequestFactory) baseUrlRequestFactoryProvider.get(), (CommonBackendQuery) commonBackendQueryProvider.get());
  }

  public static GetTrackFromMagicRequest_RequestFactory_Factory create(
      Ai.a_2 baseUrlRequestFactoryProvider,
      Ai.a_2 commonBackendQueryProvider) {
    return new GetTrackFromMagicRequest_RequestFactory_Factory(baseUrlRequestFactoryProvider, commonBackendQueryProvider);
  }

  public static GetTrackFromMagicRequest.RequestFactory newInstance(
      BaseUrlRequestFactory baseUrlRequestFactory, CommonBackendQuery commonBackendQuery) {
    return new GetTrackFromMagicRequest.RequestFactory(baseUrlRequestFactory, commonBackendQuery);
  }
}
