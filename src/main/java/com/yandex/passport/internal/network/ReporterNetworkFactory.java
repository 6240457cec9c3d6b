/*
 * Dagger factory for NetworkReportingAdapter. Each get() call pulls one NetworkResultReporter2
 * from the provider and wraps it in a new adapter through proxyCreate. create only stores the
 * provider. proxyCreate lets callers build an adapter from a reporter they already hold.
 */
package com.yandex.passport.internal.network;

import com.yandex.passport.internal.report.reporters.NetworkResultReporter2;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReporterNetworkFactory implements Factory<NetworkReportingAdapter> {
  private final Provider<NetworkResultReporter2> reporterProvider;

  public ReporterNetworkFactory(Provider<NetworkResultReporter2> reporterProvider) {
    this.reporterProvider = reporterProvider;
  }

  @Override
  public NetworkReportingAdapter get() {
    return proxyCreate(reporterProvider.get());
  }

  public static ReporterNetworkFactory create(
      Provider<NetworkResultReporter2> reporterProvider) {
    return new ReporterNetworkFactory(reporterProvider);
  }

  public static NetworkReportingAdapter proxyCreate(NetworkResultReporter2 reporter) {
    return new NetworkReportingAdapter(reporter);
  }
}
