/*
 * Creates a new UrlParamsResolver on each get() from a SlothParams and a ContinuationProvider,
 * both taken from raw providers at that moment and cast to their types.
 */
package com.yandex.passport.sloth.url;

import javax.inject.Provider;

import com.yandex.passport.sloth.data.SlothParams;
import com.yandex.passport.sloth.dependencies.ContinuationProvider;

import dagger.internal.Factory;

public final class UrlFactoryProvider implements Factory {
  private final Provider params;

  private final Provider continuationProvider;

  public UrlFactoryProvider(Provider params, Provider continuationProvider) {
    this.params = params;
    this.continuationProvider = continuationProvider;
  }

  public static UrlFactoryProvider create(Provider params, Provider continuationProvider) {
    return new UrlFactoryProvider(params, continuationProvider);
  }

  /**
   * Static form for values already resolved; it passes them as they are, with no null checks.
   */
  public static UrlParamsResolver provideUrlParamsResolver(
      SlothParams params, ContinuationProvider continuationProvider) {
    return new UrlParamsResolver(params, continuationProvider);
  }

  @Override
  public UrlParamsResolver get() {
    return provideUrlParamsResolver(
        (SlothParams) params.get(), (ContinuationProvider) continuationProvider.get());
  }
}
