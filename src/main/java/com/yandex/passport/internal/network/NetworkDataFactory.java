/*
 * Dagger factory that builds an EnvironmentBaseUrlProvider from two injected providers. Each get()
 * call asks reporterProvider for a FrontendUrls and mapperProvider for an EnvironmentDataMapper,
 * then makes a new instance through proxyCreate. create only wraps the providers. proxyCreate lets
 * callers build the object directly from ready-made dependencies.
 */
package com.yandex.passport.internal.network;

import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetworkDataFactory implements Factory<EnvironmentBaseUrlProvider> {
  private final Provider<FrontendUrls> reporterProvider;

  private final Provider<EnvironmentDataMapper> mapperProvider;

  public NetworkDataFactory(
      Provider<FrontendUrls> reporterProvider,
      Provider<EnvironmentDataMapper> mapperProvider) {
    this.reporterProvider = reporterProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public EnvironmentBaseUrlProvider get() {
    // Both providers are queried on every call, so each result is a separate
    // EnvironmentBaseUrlProvider.
    return proxyCreate(reporterProvider.get(), mapperProvider.get());
  }

  public static NetworkDataFactory create(Provider<FrontendUrls> reporterProvider,
      Provider<EnvironmentDataMapper> mapperProvider) {
    return new NetworkDataFactory(reporterProvider, mapperProvider);
  }

  public static EnvironmentBaseUrlProvider proxyCreate(FrontendUrls frontendUrls,
      EnvironmentDataMapper environmentDataMapper) {
    return new EnvironmentBaseUrlProvider(frontendUrls, environmentDataMapper);
  }
}
