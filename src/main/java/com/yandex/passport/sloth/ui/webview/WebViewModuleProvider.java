/*
 * Builds a new WebViewModule on every get(), taking a WebViewPresenter, ReportingWishHandler and
 * EventReporter from three injected providers in that order. The providers are raw, so each result
 * is cast; a provider that returns the wrong type fails with ClassCastException when get() runs.
 */
package com.yandex.passport.sloth.ui.webview;

import javax.inject.Provider;

import com.yandex.passport.sloth.ui.EventReporter;
import com.yandex.passport.sloth.ui.ReportingWishHandler;
import com.yandex.passport.sloth.ui.WebViewPresenter;

import dagger.internal.Factory;

public final class WebViewModuleProvider implements Factory {
  /**
   * Raw Provider read only inside get(); whether successive modules share a presenter depends on
   * how that provider is scoped.
   */
  private final Provider presenterProvider;

  private final Provider wishHandlerProvider;

  private final Provider reporterProvider;

  public WebViewModuleProvider(
      Provider presenterProvider, Provider wishHandlerProvider, Provider reporterProvider) {
    this.presenterProvider = presenterProvider;
    this.wishHandlerProvider = wishHandlerProvider;
    this.reporterProvider = reporterProvider;
  }

  public static WebViewModuleProvider create(
      Provider presenterProvider, Provider wishHandlerProvider, Provider reporterProvider) {
    return new WebViewModuleProvider(presenterProvider, wishHandlerProvider, reporterProvider);
  }

  /**
   * Static form that builds the module directly from values already resolved, without needing a
   * factory object.
   */
  public static WebViewModule provideWebViewModule(
      WebViewPresenter presenter, ReportingWishHandler wishHandler, EventReporter reporter) {
    return new WebViewModule(presenter, wishHandler, reporter);
  }

  @Override
  public WebViewModule get() {
    return provideWebViewModule(
        (WebViewPresenter) presenterProvider.get(),
        (ReportingWishHandler) wishHandlerProvider.get(),
        (EventReporter) reporterProvider.get());
  }
}
