package com.yandex.passport.internal.report.diary;

import com.yandex.passport.internal.report.ReportingClient;

/**
 * Builds a MethodDiaryReporter around a ReportingClient.
 */
public final class DiaryStoreProvider implements oi.e_2 {
 private final Ai.a_2 reportingClientProvider;

 public DiaryStoreProvider(Ai.a_2 reportingClientProvider) {
  this.reportingClientProvider = reportingClientProvider;
 }

 public static DiaryStoreProvider create(Ai.a_2 reportingClientProvider) {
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
