/*
 * Builds a BouncerPresenter by resolving fourteen collaborators from their providers and passing
 * them to its constructor in a fixed positional order. get() resolves every provider at call time
 * except one. That one is wrapped in a Dagger Lazy, so its dependency is created only when the
 * presenter first asks for it. The static create and provideBouncerPresenter methods let component
 * code build the factory, or the presenter itself, without going through get().
 */
package com.yandex.passport.internal.ui.bouncer;

import android.app.Activity;

import com.yandex.passport.internal.report.TimedReport;
import com.yandex.passport.internal.report.reporters.BouncerReporter;
import com.yandex.passport.internal.ui.bouncer.error.AccountChoicePresenter;
import com.yandex.passport.internal.ui.bouncer.error.ErrorPresenter;
import com.yandex.passport.internal.ui.bouncer.fallback.FallbackViewModel;
import com.yandex.passport.internal.ui.bouncer.loading.ConcreteLoadingBinder;
import com.yandex.passport.internal.ui.bouncer.loading.LoadingViewModel;
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutController;
import com.yandex.passport.internal.ui.bouncer.sloth.SlothController;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BouncerFactory implements Factory<BouncerPresenter> {
  private final Provider<Activity> activityProvider;

  private final Provider<SlothController> slothControllerProvider;

  private final Provider<BouncerUi> uiProvider;

  private final Provider<BouncerWishSource> wishSourceProvider;

  private final Provider<RoundaboutController> roundaboutProvider;

  private final Provider<ConcreteLoadingBinder> loadingBinderProvider;

  /**
   * Has the same type as loadingBinderProvider, so the two are told apart only by position.
   * Swapping them in create() or the constructor still compiles, but each binder then lands in the
   * other's constructor slot.
   */
  private final Provider<ConcreteLoadingBinder> loadingPresenterProvider;

  private final Provider<ErrorPresenter> errorPresenterProvider;

  private final Provider<FallbackViewModel> fallbackPresenterProvider;

  /**
   * A raw Provider with no type argument. It is never called directly here. get() wraps it with
   * DoubleCheck.lazy, so its value reaches the presenter as an untyped Lazy.
   */
  private final Provider lazyDependencyProvider;

  private final Provider<AccountChoicePresenter> accountChoicePresenterProvider;

  private final Provider<LoadingViewModel> loadingViewModelProvider;

  private final Provider<BouncerReporter> reporterProvider;

  private final Provider<TimedReport> timedReportProvider;

  /**
   * Only stores the providers. Nothing is resolved until get(), so building the factory asks no
   * provider for anything.
   */
  public BouncerFactory(Provider<Activity> activityProvider,
      Provider<SlothController> slothControllerProvider, Provider<BouncerUi> uiProvider,
      Provider<BouncerWishSource> wishSourceProvider, Provider<RoundaboutController> roundaboutProvider,
      Provider<ConcreteLoadingBinder> loadingBinderProvider,
      Provider<ConcreteLoadingBinder> loadingPresenterProvider,
      Provider<ErrorPresenter> errorPresenterProvider,
      Provider<FallbackViewModel> fallbackPresenterProvider, Provider lazyDependencyProvider,
      Provider<AccountChoicePresenter> accountChoicePresenterProvider,
      Provider<LoadingViewModel> loadingViewModelProvider, Provider<BouncerReporter> reporterProvider,
      Provider<TimedReport> timedReportProvider) {
    this.activityProvider = activityProvider;
    this.slothControllerProvider = slothControllerProvider;
    this.uiProvider = uiProvider;
    this.wishSourceProvider = wishSourceProvider;
    this.roundaboutProvider = roundaboutProvider;
    this.loadingBinderProvider = loadingBinderProvider;
    this.loadingPresenterProvider = loadingPresenterProvider;
    this.errorPresenterProvider = errorPresenterProvider;
    this.fallbackPresenterProvider = fallbackPresenterProvider;
    this.lazyDependencyProvider = lazyDependencyProvider;
    this.accountChoicePresenterProvider = accountChoicePresenterProvider;
    this.loadingViewModelProvider = loadingViewModelProvider;
    this.reporterProvider = reporterProvider;
    this.timedReportProvider = timedReportProvider;
  }

  public static BouncerFactory create(Provider<Activity> activityProvider,
      Provider<SlothController> slothControllerProvider, Provider<BouncerUi> uiProvider,
      Provider<BouncerWishSource> wishSourceProvider, Provider<RoundaboutController> roundaboutProvider,
      Provider<ConcreteLoadingBinder> loadingBinderProvider,
      Provider<ConcreteLoadingBinder> loadingPresenterProvider,
      Provider<ErrorPresenter> errorPresenterProvider,
      Provider<FallbackViewModel> fallbackPresenterProvider, Provider lazyDependencyProvider,
      Provider<AccountChoicePresenter> accountChoicePresenterProvider,
      Provider<LoadingViewModel> loadingViewModelProvider, Provider<BouncerReporter> reporterProvider,
      Provider<TimedReport> timedReportProvider) {
    return new BouncerFactory(activityProvider, slothControllerProvider, uiProvider, wishSourceProvider, roundaboutProvider, loadingBinderProvider, loadingPresenterProvider, errorPresenterProvider, fallbackPresenterProvider, lazyDependencyProvider, accountChoicePresenterProvider, loadingViewModelProvider, reporterProvider, timedReportProvider);
  }

  /**
   * Takes already-resolved instances plus the Lazy, so callers that build the presenter by hand
   * must supply the Lazy themselves. The argument order must match the BouncerPresenter
   * constructor exactly, because both binder parameters share a type.
   */
  public static BouncerPresenter provideBouncerPresenter(Activity activity,
      SlothController slothController, BouncerUi ui, BouncerWishSource wishSource,
      RoundaboutController roundabout, ConcreteLoadingBinder loadingBinder,
      ConcreteLoadingBinder loadingPresenter, ErrorPresenter errorPresenter,
      FallbackViewModel fallbackPresenter, Lazy lazyDependency,
      AccountChoicePresenter accountChoicePresenter, LoadingViewModel loadingViewModel,
      BouncerReporter reporter, TimedReport timedReport) {
    return new BouncerPresenter(activity, slothController, ui, wishSource, roundabout,
        loadingBinder, loadingPresenter, errorPresenter, fallbackPresenter, lazyDependency, accountChoicePresenter, loadingViewModel, reporter, timedReport);
  }

  @Override
  public BouncerPresenter get() {
    // Java evaluates these arguments left to right, so the providers are asked in declaration
    // order, from activityProvider first to timedReportProvider last. DoubleCheck.lazy wraps
    // lazyDependencyProvider in a fresh Lazy on each call. That Lazy invokes the provider at most
    // once, on its first get(), and then returns the cached value, but only to this presenter.
    return provideBouncerPresenter(activityProvider.get(), slothControllerProvider.get(), uiProvider.get(), wishSourceProvider.get(), roundaboutProvider.get(), loadingBinderProvider.get(), loadingPresenterProvider.get(), errorPresenterProvider.get(), fallbackPresenterProvider.get(), DoubleCheck.lazy(lazyDependencyProvider), accountChoicePresenterProvider.get(), loadingViewModelProvider.get(), reporterProvider.get(), timedReportProvider.get());
  }
}
