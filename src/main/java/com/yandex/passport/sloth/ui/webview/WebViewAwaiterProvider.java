/*
 * Exposes one shared factory object, while each get() builds a fresh WebViewAwaiter, so no two
 * injections share an awaiter.
 */
package com.yandex.passport.sloth.ui.webview;

import dagger.internal.Factory;

public final class WebViewAwaiterProvider implements Factory {
  public static WebViewAwaiterProvider create() {
    return InstanceHolder.INSTANCE;
  }

  /** The same shared factory, under the name the sloth UI component calls. */
  public static WebViewAwaiterProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static WebViewAwaiter newInstance() {
    return new WebViewAwaiter();
  }

  @Override
  public WebViewAwaiter get() {
    return newInstance();
  }

  /**
   * The holder class creates INSTANCE only when create() or getInstance() first touches it, and
   * the JVM runs that initialization once.
   */
  private abstract static class InstanceHolder {
    private static final WebViewAwaiterProvider INSTANCE = new WebViewAwaiterProvider();
  }
}
