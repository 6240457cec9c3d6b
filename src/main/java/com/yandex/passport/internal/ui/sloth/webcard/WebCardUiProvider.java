/*
 * Dagger factory that builds a new WebCardView on each get. It first pulls the Activity and then
 * the WebCardSlothUi from their providers.
 */
package com.yandex.passport.internal.ui.sloth.webcard;

import android.app.Activity;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class WebCardUiProvider implements Factory<WebCardView> {
  private final Provider activityProvider;
  private final Provider viewModelProvider;

  public WebCardUiProvider(Provider activityProvider, Provider viewModelProvider) {
    this.activityProvider = activityProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static WebCardUiProvider create(Provider activityProvider, Provider viewModelProvider) {
    return new WebCardUiProvider(activityProvider, viewModelProvider);
  }

  public static WebCardView provideUi(Activity activity, WebCardSlothUi viewModel) {
    return new WebCardView(activity, viewModel);
  }

  @Override
  public WebCardView get() {
    // Both providers are asked again on every call. Whether the Activity and view model are shared
    // across views therefore depends on how those providers are scoped.
    return provideUi((Activity) activityProvider.get(), (WebCardSlothUi) viewModelProvider.get());
  }
}
