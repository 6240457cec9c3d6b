package com.yandex.passport.internal.di.module;

import Ai.a_2;
import android.content.Context;
import O1.i_2;
import com.yandex.passport.internal.report.reporters.StorageReporter;
import oi.e_2;
import oi.h_2;

/**
 * Produces i_2 through DataStoreModule.provideDataStore, using a StorageReporter.
 * ReporterProviderFactory yields the same type from provideUrlTemplatesDataStore, so which factory
 * gets wired in decides which store is returned.
 */
public final class ReporterFactory implements e_2<i_2> {
  private final a_2<Context> contextProvider;

  private final a_2<StorageReporter> storageReporterProvider;

  public ReporterFactory(a_2<Context> contextProvider,
      a_2<StorageReporter> storageReporterProvider) {
    this.contextProvider = contextProvider;
    this.storageReporterProvider = storageReporterProvider;
  }

  /**
   * Resolves the context first, then the storage reporter.
   */
  @Override
  public i_2 get() {
    return provideReporter(contextProvider.get(), storageReporterProvider.get());
  }

  public static ReporterFactory create(a_2<Context> contextProvider,
      a_2<StorageReporter> storageReporterProvider) {
    return new ReporterFactory(contextProvider, storageReporterProvider);
  }

  public static i_2 provideReporter(Context context,
      StorageReporter storageReporter) {
    return h_2.d(DataStoreModule.instance.provideDataStore(context, storageReporter));
  }
}
