/*
 * get() resolves a Context and a StorageReporter, in that order, then passes both to
 * provideReporter. No module field is kept because DataStoreModule is reached through its static
 * INSTANCE.
 */
package com.yandex.passport.internal.di.module;

import javax.inject.Provider;
import android.content.Context;
import androidx.datastore.core.DataStore;
import com.yandex.passport.internal.report.reporters.StorageReporter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Produces DataStore through DataStoreModule.provideDataStore, using a StorageReporter.
 * ReporterProviderFactory yields the same type from provideUrlTemplatesDataStore, so which factory
 * gets wired in decides which store is returned.
 */
public final class ReporterFactory implements Factory<DataStore> {
  /**
   * The first argument of provideDataStore; it is resolved before the reporter.
   */
  private final Provider<Context> contextProvider;

  /**
   * The StorageReporter handed to the module next to the Context.
   */
  private final Provider<StorageReporter> storageReporterProvider;

  public ReporterFactory(Provider<Context> contextProvider,
      Provider<StorageReporter> storageReporterProvider) {
    this.contextProvider = contextProvider;
    this.storageReporterProvider = storageReporterProvider;
  }

  @Override
  public DataStore get() {
    // Resolves both providers on every call; the DataStore returned is whatever provideDataStore
    // yields each time.
    return provideReporter(contextProvider.get(), storageReporterProvider.get());
  }

  public static ReporterFactory create(Provider<Context> contextProvider,
      Provider<StorageReporter> storageReporterProvider) {
    return new ReporterFactory(contextProvider, storageReporterProvider);
  }

  public static DataStore provideReporter(Context context,
      StorageReporter storageReporter) {
    // checkNotNullFromProvides throws NullPointerException if provideDataStore returns null.
    return Preconditions.checkNotNullFromProvides(DataStoreModule.INSTANCE.provideDataStore(context, storageReporter));
  }
}
