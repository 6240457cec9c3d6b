/*
 * Dagger factory for DiaryReportScheduler. It keeps five raw providers in the same order as the
 * scheduler's constructor and turns them into typed arguments only when get() runs. Nothing is
 * cached, so each call builds a new scheduler from whatever the providers return at that moment.
 */
package com.yandex.passport.internal.report.diary;

import com.yandex.passport.common.TimeProviderImpl;
import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.flags.ExperimentFlagResolver;

public final class DiaryReporterProvider implements dagger.internal.Factory {
 private final javax.inject.Provider flagRepositoryProvider;
 private final javax.inject.Provider timeProviderImplProvider;
 private final javax.inject.Provider argumentsRecorderProvider;
 private final javax.inject.Provider diaryEntryProvider;
 private final javax.inject.Provider coroutineScopeProvider;

 /**
  * The argument order here must match create() and the casts in get(). Swapping two providers of
  * different types still compiles, because the fields are raw, but fails at runtime.
  */
 public DiaryReporterProvider(javax.inject.Provider flagRepositoryProvider, javax.inject.Provider timeProviderImplProvider, javax.inject.Provider argumentsRecorderProvider, javax.inject.Provider diaryEntryProvider, javax.inject.Provider coroutineScopeProvider) {
  this.flagRepositoryProvider = flagRepositoryProvider;
  this.timeProviderImplProvider = timeProviderImplProvider;
  this.argumentsRecorderProvider = argumentsRecorderProvider;
  this.diaryEntryProvider = diaryEntryProvider;
  this.coroutineScopeProvider = coroutineScopeProvider;
 }

 /**
  * Forwards the five providers unchanged and in the same positional order.
  */
 public static DiaryReporterProvider create(javax.inject.Provider flagRepositoryProvider, javax.inject.Provider timeProviderImplProvider, javax.inject.Provider argumentsRecorderProvider, javax.inject.Provider diaryEntryProvider, javax.inject.Provider coroutineScopeProvider) {
  return new DiaryReporterProvider(flagRepositoryProvider, timeProviderImplProvider, argumentsRecorderProvider, diaryEntryProvider, coroutineScopeProvider);
 }

 /**
  * Bypasses the providers entirely for callers that already hold typed instances. The
  * ArgumentsRecorder arrives in the parameter named diaryEntry.
  */
 public static DiaryReportScheduler newInstance(ExperimentFlagResolver flagResolver, TimeProviderImpl timeProvider, DiaryRecorder recorder, ArgumentsRecorder diaryEntry, CoroutineDispatchers coroutineDispatchers) {
  return new DiaryReportScheduler(flagResolver, timeProvider, recorder, diaryEntry, coroutineDispatchers);
 }

 @Override
 public DiaryReportScheduler get() {
  // The casts follow the constructor order. flagRepositoryProvider must yield an
  // ExperimentFlagResolver, argumentsRecorderProvider a DiaryRecorder, diaryEntryProvider a
  // ArgumentsRecorder and coroutineScopeProvider CoroutineDispatchers. A mismatch throws
  // ClassCastException here, and each call returns a new scheduler.
  return newInstance((ExperimentFlagResolver) this.flagRepositoryProvider.get(), (TimeProviderImpl) this.timeProviderImplProvider.get(),
    (DiaryRecorder) this.argumentsRecorderProvider.get(), (ArgumentsRecorder) this.diaryEntryProvider.get(),
    (CoroutineDispatchers) this.coroutineScopeProvider.get());
 }
}
