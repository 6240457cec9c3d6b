/*
 * Dagger factory that builds a DiaryRecorder from coroutine dispatchers, a DiaryInsertDao and a
 * MethodDiaryReporter. The three providers are kept as raw types and are checked only by the casts
 * in get(). get() queries them in constructor order and builds a fresh recorder on each call, with
 * no caching in this class.
 */
package com.yandex.passport.internal.report.diary;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.database.diary.DiaryInsertDao;

public final class DiaryCursorProvider implements dagger.internal.Factory {
 private final javax.inject.Provider coroutineDispatchersProvider;
 private final javax.inject.Provider diaryInsertDaoProvider;
 private final javax.inject.Provider reporterProvider;

 public DiaryCursorProvider(javax.inject.Provider coroutineDispatchersProvider, javax.inject.Provider diaryInsertDaoProvider, javax.inject.Provider reporterProvider) {
  this.coroutineDispatchersProvider = coroutineDispatchersProvider;
  this.diaryInsertDaoProvider = diaryInsertDaoProvider;
  this.reporterProvider = reporterProvider;
 }

 public static DiaryCursorProvider create(javax.inject.Provider coroutineDispatchersProvider, javax.inject.Provider diaryInsertDaoProvider, javax.inject.Provider reporterProvider) {
  return new DiaryCursorProvider(coroutineDispatchersProvider, diaryInsertDaoProvider, reporterProvider);
 }

 /**
  * Static path that skips the providers; the caller supplies the three typed dependencies
  * directly.
  */
 public static DiaryRecorder newInstance(CoroutineDispatchers coroutineDispatchers, DiaryInsertDao diaryInsertDao, MethodDiaryReporter reporter) {
  return new DiaryRecorder(coroutineDispatchers, diaryInsertDao, reporter);
 }

 @Override
 public DiaryRecorder get() {
  // A provider that yields another type throws ClassCastException here, and later providers in the
  // argument list are not read.
  return newInstance((CoroutineDispatchers) this.coroutineDispatchersProvider.get(),
    (DiaryInsertDao) this.diaryInsertDaoProvider.get(), (MethodDiaryReporter) this.reporterProvider.get());
 }
}
