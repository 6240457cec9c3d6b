/*
 * Dagger factory that assembles a DiaryUploadUseCase from coroutine dispatchers, an experiment
 * flag resolver, a DiaryDatabaseWrapper, a time provider and a MethodDiaryReporter. The wrapper
 * and reporter have the types produced by DiaryDatabaseProvider.newInstance and
 * DiaryStoreProvider.newInstance in this package. Every get() reads all five providers and returns
 * a new use case, and no instance is held between calls.
 */
package com.yandex.passport.internal.report.diary;

import com.yandex.passport.common.TimeProviderImpl;
import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.flags.ExperimentFlagResolver;

public final class DiaryWorkerProvider implements dagger.internal.Factory {
 private final javax.inject.Provider coroutineDispatchersProvider;
 private final javax.inject.Provider flagResolverProvider;
 private final javax.inject.Provider databaseWrapperProvider;
 private final javax.inject.Provider timeProviderImplProvider;
 private final javax.inject.Provider reporterProvider;

 /**
  * The providers are stored untyped, so the casts in get() are the only place their types are
  * checked.
  */
 public DiaryWorkerProvider(javax.inject.Provider coroutineDispatchersProvider, javax.inject.Provider flagResolverProvider, javax.inject.Provider databaseWrapperProvider, javax.inject.Provider timeProviderImplProvider, javax.inject.Provider reporterProvider) {
  this.coroutineDispatchersProvider = coroutineDispatchersProvider;
  this.flagResolverProvider = flagResolverProvider;
  this.databaseWrapperProvider = databaseWrapperProvider;
  this.timeProviderImplProvider = timeProviderImplProvider;
  this.reporterProvider = reporterProvider;
 }

 public static DiaryWorkerProvider create(javax.inject.Provider coroutineDispatchersProvider, javax.inject.Provider flagResolverProvider, javax.inject.Provider databaseWrapperProvider, javax.inject.Provider timeProviderImplProvider, javax.inject.Provider reporterProvider) {
  return new DiaryWorkerProvider(coroutineDispatchersProvider, flagResolverProvider, databaseWrapperProvider, timeProviderImplProvider, reporterProvider);
 }

 /**
  * Typed shortcut for callers that already hold all five dependencies.
  */
 public static DiaryUploadUseCase newInstance(CoroutineDispatchers coroutineDispatchers, ExperimentFlagResolver flagResolver, DiaryDatabaseWrapper databaseWrapper, TimeProviderImpl timeProvider, MethodDiaryReporter reporter) {
  return new DiaryUploadUseCase(coroutineDispatchers, flagResolver, databaseWrapper, timeProvider, reporter);
 }

 @Override
 public DiaryUploadUseCase get() {
  // Java evaluates arguments left to right, so the providers are queried in field order. The first
  // mismatched type aborts the call with ClassCastException before the later providers are read.
  return newInstance((CoroutineDispatchers) this.coroutineDispatchersProvider.get(), (ExperimentFlagResolver) this.flagResolverProvider.get(),
    (DiaryDatabaseWrapper) this.databaseWrapperProvider.get(), (TimeProviderImpl) this.timeProviderImplProvider.get(),
    (MethodDiaryReporter) this.reporterProvider.get());
 }
}
