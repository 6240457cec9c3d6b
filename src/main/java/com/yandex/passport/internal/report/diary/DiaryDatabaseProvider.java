package com.yandex.passport.internal.report.diary;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.database.diary.DiaryStatsDao;

/**
 * Builds a DiaryDatabaseWrapper from the stats DAO and dispatchers.
 */
public final class DiaryDatabaseProvider implements oi.e_2 {
 private final Ai.a_2 diaryStatDaoProvider;
 private final Ai.a_2 coroutineDispatchersProvider;

 public DiaryDatabaseProvider(Ai.a_2 diaryStatDaoProvider, Ai.a_2 coroutineDispatchersProvider) {
  this.diaryStatDaoProvider = diaryStatDaoProvider;
  this.coroutineDispatchersProvider = coroutineDispatchersProvider;
 }

 public static DiaryDatabaseProvider create(Ai.a_2 diaryStatDaoProvider, Ai.a_2 coroutineDispatchersProvider) {
  return new DiaryDatabaseProvider(diaryStatDaoProvider, coroutineDispatchersProvider);
 }

 public static DiaryDatabaseWrapper newInstance(DiaryStatsDao diaryStatsDao, CoroutineDispatchers coroutineDispatchers) {
  return new DiaryDatabaseWrapper(diaryStatsDao, coroutineDispatchers);
 }

 @Override
 public DiaryDatabaseWrapper get() {
  // diaryStatDaoProvider must yield a DiaryStatsDao and coroutineDispatchersProvider
  // CoroutineDispatchers, or the cast fails. Each call makes a new wrapper.
  return newInstance((DiaryStatsDao) this.diaryStatDaoProvider.get(),
    (CoroutineDispatchers) this.coroutineDispatchersProvider.get());
 }
}
