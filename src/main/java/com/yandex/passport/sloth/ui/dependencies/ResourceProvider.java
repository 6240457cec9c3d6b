/*
 * Provides the SslErrorHandler returned by SlothDependencies.getWebViewSslErrorHandler(); get()
 * and the static provideResource share one path, so both apply the same null check.
 */
package com.yandex.passport.sloth.ui.dependencies;

import sslerror.SslErrorHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResourceProvider implements Factory {
  private final SlothDependencies dependencies;

  public ResourceProvider(SlothDependencies dependencies) {
    this.dependencies = dependencies;
  }

  public static ResourceProvider create(SlothDependencies dependencies) {
    return new ResourceProvider(dependencies);
  }

  public static SslErrorHandler provideResource(SlothDependencies dependencies) {
    // A missing handler raises NullPointerException here, so this factory never hands out a null
    // SslErrorHandler.
    return (SslErrorHandler) Preconditions.checkNotNullFromProvides(dependencies.getWebViewSslErrorHandler());
  }

  @Override
  public SslErrorHandler get() {
    return provideResource(dependencies);
  }
}
