/*
 * get() resolves a DataStorePreferenceStorage each time and passes it to provideDatastore, which
 * both get() and direct callers use to obtain the DataStoreOperations.
 */
package com.yandex.passport.internal.di.module;

import javax.inject.Provider;
import com.yandex.passport.internal.storage.datastore.DataStoreOperations;
import com.yandex.passport.internal.storage.datastore.DataStorePreferenceStorage;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Wraps a DataStorePreferenceStorage as DataStoreOperations through the static
 * DataStoreModule.INSTANCE.provideDataStoreManager. No module field is kept.
 */
public final class DatastoreFactory implements Factory<DataStoreOperations> {
  /**
   * The storage the operations are built from; nothing else is needed because the module is
   * reached statically.
   */
  private final Provider<DataStorePreferenceStorage> dataStorePreferenceStorageProvider;

  public DatastoreFactory(
      Provider<DataStorePreferenceStorage> dataStorePreferenceStorageProvider) {
    this.dataStorePreferenceStorageProvider = dataStorePreferenceStorageProvider;
  }

  @Override
  public DataStoreOperations get() {
    // Resolves the storage first; if its provider throws, DataStoreModule is not called.
    return provideDatastore(dataStorePreferenceStorageProvider.get());
  }

  public static DatastoreFactory create(
      Provider<DataStorePreferenceStorage> dataStorePreferenceStorageProvider) {
    return new DatastoreFactory(dataStorePreferenceStorageProvider);
  }

  public static DataStoreOperations provideDatastore(
      DataStorePreferenceStorage dataStorePreferenceStorage) {
    // A null from provideDataStoreManager makes checkNotNullFromProvides throw
    // NullPointerException rather than return.
    return Preconditions.checkNotNullFromProvides(DataStoreModule.INSTANCE.provideDataStoreManager(dataStorePreferenceStorage));
  }
}
