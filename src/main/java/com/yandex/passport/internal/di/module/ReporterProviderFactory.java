/*
 * get() resolves a Context each time and passes it to the static provideReporterProvider, which
 * rejects a null store.
 */
package com.yandex.passport.internal.di.module;

import javax.inject.Provider;
import android.content.Context;
import androidx.datastore.core.DataStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Produces DataStore from the Context alone through DataStoreModule.provideUrlTemplatesDataStore. Unlike
 * ReporterFactory, it takes no StorageReporter.
 */
public final class ReporterProviderFactory implements Factory<DataStore> {
  /**
   * The only dependency, read again on every get() call.
   */
  private final Provider<Context> contextProvider;

  public ReporterProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStore get() {
    // Delegates to the static method so the null check is shared with direct callers.
    return provideReporterProvider(contextProvider.get());
  }

  public static ReporterProviderFactory create(Provider<Context> contextProvider) {
    return new ReporterProviderFactory(contextProvider);
  }

  public static DataStore provideReporterProvider(Context context) {
    // Throws NullPointerException if provideUrlTemplatesDataStore returns null.
    return Preconditions.checkNotNullFromProvides(DataStoreModule.INSTANCE.provideUrlTemplatesDataStore(context));
  }
}
