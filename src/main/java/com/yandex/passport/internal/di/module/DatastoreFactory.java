package com.yandex.passport.internal.di.module;

import Ai.a_2;
import com.yandex.passport.internal.storage.datastore.DataStoreOperations;
import com.yandex.passport.internal.storage.datastore.DataStorePreferenceStorage;
import oi.e_2;
import oi.h_2;

/**
 * Wraps a DataStorePreferenceStorage as DataStoreOperations through the static
 * DataStoreModule.instance.provideDataStoreManager. No module field is kept.
 */
public final class DatastoreFactory implements e_2<DataStoreOperations> {
  private final a_2<DataStorePreferenceStorage> dataStorePreferenceStorageProvider;

  public DatastoreFactory(
      a_2<DataStorePreferenceStorage> dataStorePreferenceStorageProvider) {
    this.dataStorePreferenceStorageProvider = dataStorePreferenceStorageProvider;
  }

  /**
   * Resolves the preference storage on each call. Whether results share a storage depends on that
   * provider.
   */
  @Override
  public DataStoreOperations get() {
    return provideDatastore(dataStorePreferenceStorageProvider.get());
  }

  public static DatastoreFactory create(
      a_2<DataStorePreferenceStorage> dataStorePreferenceStorageProvider) {
    return new DatastoreFactory(dataStorePreferenceStorageProvider);
  }

  public static DataStoreOperations provideDatastore(
      DataStorePreferenceStorage dataStorePreferenceStorage) {
    return h_2.d(DataStoreModule.instance.provideDataStoreManager(dataStorePreferenceStorage));
  }
}
