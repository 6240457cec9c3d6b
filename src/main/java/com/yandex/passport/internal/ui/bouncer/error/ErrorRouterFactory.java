/*
 * Composes an ErrorLayout from the Activity, an ErrorSlabView and a BouncerErrorView, each taken
 * from its provider when get() runs. The providers are resolved on each call and nothing is
 * cached, so each ErrorLayout gets whatever slab and error views its providers return at that
 * moment.
 */
package com.yandex.passport.internal.ui.bouncer.error;

import android.app.Activity;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ErrorRouterFactory implements Factory<ErrorLayout> {
  private final Provider<Activity> activityProvider;

  private final Provider<ErrorSlabView> errorSlabViewProvider;

  private final Provider<BouncerErrorView> bouncerErrorViewProvider;

  public ErrorRouterFactory(Provider<Activity> activityProvider,
      Provider<ErrorSlabView> errorSlabViewProvider,
      Provider<BouncerErrorView> bouncerErrorViewProvider) {
    this.activityProvider = activityProvider;
    this.errorSlabViewProvider = errorSlabViewProvider;
    this.bouncerErrorViewProvider = bouncerErrorViewProvider;
  }

  public static ErrorRouterFactory create(Provider<Activity> activityProvider,
      Provider<ErrorSlabView> errorSlabViewProvider,
      Provider<BouncerErrorView> bouncerErrorViewProvider) {
    return new ErrorRouterFactory(activityProvider, errorSlabViewProvider, bouncerErrorViewProvider);
  }

  /**
   * The parameters slabController and errorController are the ErrorSlabView and the
   * BouncerErrorView. The order activity, slab view, error view must match the ErrorLayout
   * constructor.
   */
  public static ErrorLayout provideRouter(Activity activity, ErrorSlabView slabController,
      BouncerErrorView errorController) {
    return new ErrorLayout(activity, slabController, errorController);
  }

  @Override
  public ErrorLayout get() {
    return provideRouter(activityProvider.get(), errorSlabViewProvider.get(), bouncerErrorViewProvider.get());
  }
}
