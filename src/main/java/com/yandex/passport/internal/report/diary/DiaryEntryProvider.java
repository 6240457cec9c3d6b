package com.yandex.passport.internal.report.diary;

import com.yandex.passport.common.TimeProviderImpl;

/**
 * Builds an ArgumentsRecorder from a time provider and a DiaryRecorder.
 */
public final class DiaryEntryProvider implements dagger.internal.Factory {
 private final javax.inject.Provider timeProviderImplProvider;
 private final javax.inject.Provider recorderProvider;

 public DiaryEntryProvider(javax.inject.Provider timeProviderImplProvider, javax.inject.Provider recorderProvider) {
  this.timeProviderImplProvider = timeProviderImplProvider;
  this.recorderProvider = recorderProvider;
 }

 public static DiaryEntryProvider create(javax.inject.Provider timeProviderImplProvider, javax.inject.Provider recorderProvider) {
  return new DiaryEntryProvider(timeProviderImplProvider, recorderProvider);
 }

 public static ArgumentsRecorder newInstance(TimeProviderImpl timeProvider, DiaryRecorder recorder) {
  return new ArgumentsRecorder(timeProvider, recorder);
 }

 @Override
 public ArgumentsRecorder get() {
  // Each call fetches both dependencies and creates a new ArgumentsRecorder, so nothing is cached. A
  // provider yielding the wrong type fails here with ClassCastException.
  return newInstance((TimeProviderImpl) this.timeProviderImplProvider.get(), (DiaryRecorder) this.recorderProvider.get());
 }
}
