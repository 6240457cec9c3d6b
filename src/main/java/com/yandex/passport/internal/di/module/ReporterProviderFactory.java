package com.yandex.passport.internal.di.module;

import javax.inject.Provider;
import android.content.Context;
import O1.i_2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Produces i_2 from the Context alone through DataStoreModule.provideUrlTemplatesDataStore. Unlike
 * ReporterFactory, it takes no StorageReporter.
 */
public final class ReporterProviderFactory implements Factory<i_2> {
  private final Provider<Context> contextProvider;

  public ReporterProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Resolves the Context on every call.
   */
  @Override
  public i_2 get() {
    return provideReporterProvider(contextProvider.get());
  }

  public static ReporterProviderFactory create(Provider<Context> contextProvider) {
    return new ReporterProviderFactory(contextProvider);
  }

  public static i_2 provideReporterProvider(Context context) {
    return Preconditions.checkNotNullFromProvides(DataStoreModule.instance.provideUrlTemplatesDataStore(context));
  }
}
