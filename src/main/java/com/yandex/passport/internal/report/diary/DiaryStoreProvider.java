package com.yandex.passport.internal.report.diary;

import com.yandex.passport.internal.report.ReportingClient;

/**
 * Builds a MethodDiaryReporter around a ReportingClient.
 */
public final class DiaryStoreProvider implements dagger.internal.Factory {
 private final javax.inject.Provider reportingClientProvider;

 public DiaryStoreProvider(javax.inject.Provider reportingClientProvider) {
  this.reportingClientProvider = reportingClientProvider;
 }

 public static DiaryStoreProvider create(javax.inject.Provider reportingClientProvider) {
  return new DiaryStoreProvider(reportingClientProvider);
 }

 public static MethodDiaryReporter newInstance(ReportingClient reportingClient) {
  return new MethodDiaryReporter(reportingClient);
 }

 @Override
 public MethodDiaryReporter get() {
  // Makes a new reporter per call, fetching the client from the provider each time.
  return newInstance((ReportingClient) this.reportingClientProvider.get());
 }
}
