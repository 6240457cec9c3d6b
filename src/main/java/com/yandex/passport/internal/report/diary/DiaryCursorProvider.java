package com.yandex.passport.internal.report.diary;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.database.diary.DiaryInsertDao;

/**
 * Builds a DiaryRecorder from dispatchers, an insert DAO and a MethodDiaryReporter.
 */
public final class DiaryCursorProvider implements oi.e_2 {
 private final Ai.a_2 coroutineDispatchersProvider;
 private final Ai.a_2 diaryInsertDaoProvider;
 private final Ai.a_2 reporterProvider;

 public DiaryCursorProvider(Ai.a_2 coroutineDispatchersProvider, Ai.a_2 diaryInsertDaoProvider, Ai.a_2 reporterProvider) {
  this.coroutineDispatchersProvider = coroutineDispatchersProvider;
  this.diaryInsertDaoProvider = diaryInsertDaoProvider;
  this.reporterProvider = reporterProvider;
 }

 public static DiaryCursorProvider create(Ai.a_2 coroutineDispatchersProvider, Ai.a_2 diaryInsertDaoProvider, Ai.a_2 reporterProvider) {
  return new DiaryCursorProvider(coroutineDispatchersProvider, diaryInsertDaoProvider, reporterProvider);
 }

 /**
  * Static, so a recorder can also be built from plain values without the providers.
  */
 public static DiaryRecorder newInstance(CoroutineDispatchers coroutineDispatchers, DiaryInsertDao diaryInsertDao, MethodDiaryReporter reporter) {
  return new DiaryRecorder(coroutineDispatchers, diaryInsertDao, reporter);
 }

 @Override
 public DiaryRecorder get() {
  // Every call resolves all three providers again and returns a new DiaryRecorder. The providers
  // must yield the types in the cast order, or a ClassCastException is thrown here.
  return newInstance((CoroutineDispatchers) this.coroutineDispatchersProvider.get(),
    (DiaryInsertDao) this.diaryInsertDaoProvider.get(), (MethodDiaryReporter) this.reporterProvider.get());
 }
}
