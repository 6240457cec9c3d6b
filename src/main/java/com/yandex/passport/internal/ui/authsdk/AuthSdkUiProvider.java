/*
 * Dagger factory for the ErrorReporter UI helper. It holds five providers for the activity, error
 * layout, client info, analytical identifiers and clipboard writer. Each get() call resolves all
 * five, casts them to their concrete types and builds a new ErrorReporter from them.
 */
package com.yandex.passport.internal.ui.authsdk;

import javax.inject.Provider;

import android.app.Activity;

import com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider;
import com.yandex.passport.common.common.ClientInfo;
import com.yandex.passport.internal.clipboard.ClipboardWriter;
import com.yandex.passport.internal.ui.bouncer.error.ErrorLayout;

import dagger.internal.Factory;

public final class AuthSdkUiProvider implements Factory {
  /**
   * Raw Provider fields: the types are fixed only by the casts in get(), so a provider bound to
   * the wrong type fails with ClassCastException at get() time.
   */
  private final Provider activityProvider;

  private final Provider errorFormatterProvider;

  private final Provider commonProvider;

  private final Provider analyticsProvider;

  private final Provider clipboardProvider;

  public AuthSdkUiProvider(Provider activityProvider,
                           Provider errorFormatterProvider,
                           Provider commonProvider,
                           Provider analyticsProvider,
                           Provider clipboardProvider) {
    this.activityProvider = activityProvider;
    this.errorFormatterProvider = errorFormatterProvider;
    this.commonProvider = commonProvider;
    this.analyticsProvider = analyticsProvider;
    this.clipboardProvider = clipboardProvider;
  }

  public static AuthSdkUiProvider create(Provider activityProvider,
                                         Provider errorFormatterProvider,
                                         Provider commonProvider,
                                         Provider analyticsProvider,
                                         Provider clipboardProvider) {
    return new AuthSdkUiProvider(activityProvider, errorFormatterProvider, commonProvider, analyticsProvider, clipboardProvider);
  }

  /**
   * Argument order must match the ErrorReporter constructor; the error formatter slot takes an
   * ErrorLayout.
   */
  public static ErrorReporter provideUi(Activity activity, ErrorLayout errorFormatter, ClientInfo common, AnalyticalIdentifiersProvider analytics, ClipboardWriter clipboardWriter) {
    return new ErrorReporter(activity, errorFormatter, common, analytics, clipboardWriter);
  }

  @Override
  public ErrorReporter get() {
    // Every call resolves fresh values from all five providers; nothing is cached between calls.
    return provideUi((Activity) activityProvider.get(), (ErrorLayout) errorFormatterProvider.get(),
        (ClientInfo) commonProvider.get(), (AnalyticalIdentifiersProvider) analyticsProvider.get(),
        (ClipboardWriter) clipboardProvider.get());
  }
}
