package com.yandex.passport.internal.di.module;

import Ai.a_2;
import android.content.Context;
import O1.i_2;
import oi.e_2;
import oi.h_2;

/**
 * Produces i_2 from the Context alone through DataStoreModule.provideUrlTemplatesDataStore. Unlike
 * ReporterFactory, it takes no StorageReporter.
 */
public final class ReporterProviderFactory implements e_2<i_2> {
  private final a_2<Context> contextProvider;

  public ReporterProviderFactory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Resolves the Context on every call.
   */
  @Override
  public i_2 get() {
    return provideReporterProvider(contextProvider.get());
  }

  public static ReporterProviderFactory create(a_2<Context> contextProvider) {
    return new ReporterProviderFactory(contextProvider);
  }

  public static i_2 provideReporterProvider(Context context) {
    return h_2.d(DataStoreModule.instance.provideUrlTemplatesDataStore(context));
  }
}
