/*
 * Creates a BouncerErrorView from the current Activity and the ProgressProperties. Both are
 * resolved from their providers each time get() is called, and the view is never cached.
 */
package com.yandex.passport.internal.ui.bouncer.error;

import android.app.Activity;

import com.yandex.passport.internal.properties.ProgressProperties;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ErrorPresenterFactory implements Factory<BouncerErrorView> {
  private final Provider<Activity> activityProvider;

  private final Provider<ProgressProperties> progressPropertiesProvider;

  public ErrorPresenterFactory(Provider<Activity> activityProvider,
      Provider<ProgressProperties> progressPropertiesProvider) {
    this.activityProvider = activityProvider;
    this.progressPropertiesProvider = progressPropertiesProvider;
  }

  public static ErrorPresenterFactory create(Provider<Activity> activityProvider,
      Provider<ProgressProperties> progressPropertiesProvider) {
    return new ErrorPresenterFactory(activityProvider, progressPropertiesProvider);
  }

  /**
   * Entry point for component code that already holds both values. It only constructs the view, so
   * each call yields a separate BouncerErrorView.
   */
  public static BouncerErrorView providePresenter(Activity activity,
      ProgressProperties properties) {
    return new BouncerErrorView(activity, properties);
  }

  @Override
  public BouncerErrorView get() {
    return providePresenter(activityProvider.get(), progressPropertiesProvider.get());
  }
}
