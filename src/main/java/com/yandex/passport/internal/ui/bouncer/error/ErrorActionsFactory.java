/*
 * Assembles an ErrorPresenter from the error layout, the bouncer wish source, client info,
 * analytical identifiers and a clipboard writer. get() resolves the five providers and passes the
 * results straight to the constructor, creating a new presenter on every call. The static
 * provideErrorActions skips the providers for callers that already hold the instances.
 */
package com.yandex.passport.internal.ui.bouncer.error;

import com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider;
import com.yandex.passport.common.common.ClientInfo;
import com.yandex.passport.internal.clipboard.ClipboardWriter;
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ErrorActionsFactory implements Factory<ErrorPresenter> {
  private final Provider<ErrorLayout> errorLayoutProvider;

  private final Provider<BouncerWishSource> wishSourceProvider;

  private final Provider<ClientInfo> clientInfoProvider;

  private final Provider<AnalyticalIdentifiersProvider> analyticalIdentifiersProvider;

  private final Provider<ClipboardWriter> clipboardWriterProvider;

  public ErrorActionsFactory(Provider<ErrorLayout> errorLayoutProvider,
      Provider<BouncerWishSource> wishSourceProvider, Provider<ClientInfo> clientInfoProvider,
      Provider<AnalyticalIdentifiersProvider> analyticalIdentifiersProvider,
      Provider<ClipboardWriter> clipboardWriterProvider) {
    this.errorLayoutProvider = errorLayoutProvider;
    this.wishSourceProvider = wishSourceProvider;
    this.clientInfoProvider = clientInfoProvider;
    this.analyticalIdentifiersProvider = analyticalIdentifiersProvider;
    this.clipboardWriterProvider = clipboardWriterProvider;
  }

  public static ErrorActionsFactory create(Provider<ErrorLayout> errorLayoutProvider,
      Provider<BouncerWishSource> wishSourceProvider, Provider<ClientInfo> clientInfoProvider,
      Provider<AnalyticalIdentifiersProvider> analyticalIdentifiersProvider,
      Provider<ClipboardWriter> clipboardWriterProvider) {
    return new ErrorActionsFactory(errorLayoutProvider, wishSourceProvider, clientInfoProvider, analyticalIdentifiersProvider, clipboardWriterProvider);
  }

  /**
   * Arguments are positional and must match the ErrorPresenter constructor. The parameter named
   * identifiersProvider is the resolved AnalyticalIdentifiersProvider instance, not a javax
   * Provider.
   */
  public static ErrorPresenter provideErrorActions(ErrorLayout errorLayout,
      BouncerWishSource wishSource, ClientInfo clientInfo,
      AnalyticalIdentifiersProvider identifiersProvider, ClipboardWriter clipboardWriter) {
    return new ErrorPresenter(errorLayout, wishSource, clientInfo, identifiersProvider, clipboardWriter);
  }

  @Override
  public ErrorPresenter get() {
    // Providers are called left to right, so errorLayoutProvider is asked first and
    // clipboardWriterProvider last.
    return provideErrorActions(errorLayoutProvider.get(), wishSourceProvider.get(), clientInfoProvider.get(), analyticalIdentifiersProvider.get(), clipboardWriterProvider.get());
  }
}
