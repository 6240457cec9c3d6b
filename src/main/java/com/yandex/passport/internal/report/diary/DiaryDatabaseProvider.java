/*
 * Dagger factory that wraps a DiaryStatsDao and coroutine dispatchers into a new
 * DiaryDatabaseWrapper on every get() call, keeping no instance of its own.
 */
package com.yandex.passport.internal.report.diary;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.database.diary.DiaryStatsDao;

public final class DiaryDatabaseProvider implements dagger.internal.Factory {
 private final javax.inject.Provider diaryStatDaoProvider;
 private final javax.inject.Provider coroutineDispatchersProvider;

 public DiaryDatabaseProvider(javax.inject.Provider diaryStatDaoProvider, javax.inject.Provider coroutineDispatchersProvider) {
  this.diaryStatDaoProvider = diaryStatDaoProvider;
  this.coroutineDispatchersProvider = coroutineDispatchersProvider;
 }

 public static DiaryDatabaseProvider create(javax.inject.Provider diaryStatDaoProvider, javax.inject.Provider coroutineDispatchersProvider) {
  return new DiaryDatabaseProvider(diaryStatDaoProvider, coroutineDispatchersProvider);
 }

 /**
  * Takes the DAO first and the dispatchers second, matching the wrapper's constructor.
  */
 public static DiaryDatabaseWrapper newInstance(DiaryStatsDao diaryStatsDao, CoroutineDispatchers coroutineDispatchers) {
  return new DiaryDatabaseWrapper(diaryStatsDao, coroutineDispatchers);
 }

 @Override
 public DiaryDatabaseWrapper get() {
  // Both raw providers are read here, the DAO first. A provider that returns an unexpected type
  // fails with ClassCastException.
  return newInstance((DiaryStatsDao) this.diaryStatDaoProvider.get(),
    (CoroutineDispatchers) this.coroutineDispatchersProvider.get());
 }
}
