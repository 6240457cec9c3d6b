/*
 * Creates a new BundleCache from the SlothParams its provider returns, once per get(); the static
 * provideUrl does the same for params already at hand.
 */
package com.yandex.passport.sloth.url;

import javax.inject.Provider;

import com.yandex.passport.sloth.data.SlothParams;

import dagger.internal.Factory;

public final class UrlProvider implements Factory {
  private final Provider paramsProvider;

  public UrlProvider(Provider paramsProvider) {
    this.paramsProvider = paramsProvider;
  }

  public static UrlProvider create(Provider paramsProvider) {
    return new UrlProvider(paramsProvider);
  }

  public static BundleCache provideUrl(SlothParams params) {
    return new BundleCache(params);
  }

  @Override
  public BundleCache get() {
    return provideUrl((SlothParams) paramsProvider.get());
  }
}
