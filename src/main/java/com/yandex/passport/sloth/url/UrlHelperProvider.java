/*
 * Shared, lazily created factory whose get() returns a new RedirectChecker each time; the holder
 * class keeps the factory to one instance.
 */
package com.yandex.passport.sloth.url;

import dagger.internal.Factory;

public final class UrlHelperProvider implements Factory {
  public static UrlHelperProvider create() {
    return InstanceHolder.INSTANCE;
  }

  public static RedirectChecker newInstance() {
    return new RedirectChecker();
  }

  @Override
  public RedirectChecker get() {
    return newInstance();
  }

  private abstract static class InstanceHolder {
    private static final UrlHelperProvider INSTANCE = new UrlHelperProvider();
  }
}
