package com.yandex.passport.internal.di.component;

import com.yandex.passport.internal.properties.LoginProperties;
import com.yandex.passport.internal.ui.StringRepositoryDependency_Factory;
import com.yandex.passport.internal.ui.bouncer.ActivityProvider_Factory;
import com.yandex.passport.internal.ui.bouncer.BouncerActivityComponent;
import com.yandex.passport.internal.ui.bouncer.BouncerActivityModule;
import com.yandex.passport.internal.ui.bouncer.BouncerActivityProvider_Factory;
import com.yandex.passport.internal.ui.bouncer.BouncerFactory_Factory;
import com.yandex.passport.internal.ui.bouncer.BouncerRenderer;
import com.yandex.passport.internal.ui.bouncer.BouncerUi;
import com.yandex.passport.internal.ui.bouncer.BouncerUiFactory_Factory;
import com.yandex.passport.internal.ui.bouncer.ExtraPropertiesProvider_Factory;
import com.yandex.passport.internal.ui.bouncer.PropertiesProvider_Factory;
import com.yandex.passport.internal.ui.bouncer.RawWishSourceProvider_Factory;
import com.yandex.passport.internal.ui.bouncer.ReporterProvider_Factory;
import com.yandex.passport.internal.ui.bouncer.SlothDependenciesProvider_Factory;
import com.yandex.passport.internal.ui.bouncer.WishSource;
import com.yandex.passport.internal.ui.bouncer.WishSourceFactory_Factory;
import com.yandex.passport.internal.ui.bouncer.error.ErrorActionsFactory_Factory;
import com.yandex.passport.internal.ui.bouncer.error.ErrorPresenterFactory_Factory;
import com.yandex.passport.internal.ui.bouncer.error.ErrorRouterFactory_Factory;
import com.yandex.passport.internal.ui.bouncer.error.ErrorScreenFactory_Factory;
import com.yandex.passport.internal.ui.bouncer.error.ViewModelFactoryWrongAccount_Factory;
import com.yandex.passport.internal.ui.bouncer.fallback.FallbackViewModelFactory_Factory;
import com.yandex.passport.internal.ui.bouncer.loading.LoadingFallbackFactory_Factory;
import com.yandex.passport.internal.ui.bouncer.loading.LoadingModelFactory_Factory;
import com.yandex.passport.internal.ui.bouncer.loading.LoadingPresenterFactory_Factory;
import com.yandex.passport.internal.ui.bouncer.loading.LoadingRouterFactory_Factory;
import com.yandex.passport.internal.ui.bouncer.loading.LoadingScreenFactory_Factory;
import com.yandex.passport.internal.ui.bouncer.loading.LoadingViewModelFactory_Factory;
import com.yandex.passport.internal.ui.bouncer.model.BouncerDispatcherFactory_Factory;
import com.yandex.passport.internal.ui.bouncer.roundabout.AccountDeleteDialogFactory_Factory;
import com.yandex.passport.internal.ui.bouncer.roundabout.CustomLogoSlabFactory_Factory;
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutAccountProcessingFactory_Factory;
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutAdapterFactory_Factory;
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutBottomsheetUiFactory_Factory;
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutFullscreenUiFactory_Factory;
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutInnerSlabFactory_Factory;
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutInnerUiFactory_Factory;
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutSlabFactory_Factory;
import com.yandex.passport.internal.ui.bouncer.roundabout.WhiteLabelLogoSlabFactory_Factory;
import com.yandex.passport.internal.ui.bouncer.roundabout.YandexLogoSlabFactory_Factory;
import com.yandex.passport.internal.ui.bouncer.roundabout.items.AccountSlabFactory_Factory;
import com.yandex.passport.internal.ui.bouncer.roundabout.items.AddNewSlabFactory_Factory;
import com.yandex.passport.internal.ui.bouncer.roundabout.items.MemberAccountSlabFactory_Factory;
import com.yandex.passport.internal.ui.bouncer.roundabout.items.PhonishSlabFactory_Factory;
import com.yandex.passport.internal.ui.bouncer.sloth.BaseSlothUiSettingsFactory_Factory;
import com.yandex.passport.internal.ui.bouncer.sloth.BouncerSlothSlabFactory_Factory;
import com.yandex.passport.internal.ui.bouncer.sloth.BouncerSlothWishConsumerFactory_Factory;
import com.yandex.passport.internal.ui.common.web.WebUrlCheckerFactory_Factory;
import com.yandex.passport.internal.ui.common.web.WebViewControllerFactory_Factory;
import com.yandex.passport.internal.ui.common.web.WebViewSlabFactory_Factory;
import com.yandex.passport.internal.ui.common.web.WebViewUiFactory_Factory;
import com.yandex.passport.internal.ui.sloth.ContextDependencyFactory_Factory;
import com.yandex.passport.internal.ui.sloth.SlothPresenterFactory_Factory;
import com.yandex.passport.internal.ui.sloth.SlothThemeFactory_Factory;
import com.yandex.passport.internal.ui.sloth.UiHelperFactory_Factory;
import com.yandex.passport.internal.ui.sloth.ViewModelFactory_Factory;

public final class DaggerPassportProcessGlobalComponent {
  // Builds the bouncer activity's provider graph from the outer component's providers and
  // exposes its login properties, renderer, UI and wish source.
  private static final class BouncerActivityComponentImpl implements BouncerActivityComponent {
    private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

    /**
     * Holds the same reference as this; the rest of the class never reads it.
     */
    private final BouncerActivityComponentImpl bouncerActivityComponentImpl =
        this;

    /**
     * All providers are held as the untyped javax.inject.Provider, so the types are enforced only by the casts in
     * the getters and in the two factory arguments below. A wrong wiring compiles and fails at
     * runtime with ClassCastException.
     */
    private javax.inject.Provider getComponentActivityProvider;

    private javax.inject.Provider bouncerWishSourceProvider;

    private javax.inject.Provider getActivityProvider;

    private javax.inject.Provider slothStringRepositoryImplProvider;

    private javax.inject.Provider slothDebugInformationDelegateImplProvider;

    private javax.inject.Provider slothNetworkStatusProvider;

    private javax.inject.Provider slothSslErrorHandlerProvider;

    private javax.inject.Provider slothUiDependenciesFactoryProvider;

    private javax.inject.Provider getProgressPropertiesProvider;

    private javax.inject.Provider baseSlothUiSettingsProvider;

    private javax.inject.Provider bouncerSlothWishConsumerProvider;

    private javax.inject.Provider getLoginPropertiesProvider;

    private javax.inject.Provider provideSlothWebViewSettingsProvider;

    private javax.inject.Provider bouncerSlothSlabProvider;

    private javax.inject.Provider getBouncerActivityProvider;

    private javax.inject.Provider bouncerActivityUiProvider;

    private javax.inject.Provider addNewSlabProvider;

    private javax.inject.Provider accountDeleteDialogProvider;

    private javax.inject.Provider phonishSlabProvider;

    private javax.inject.Provider accountSlabProvider;

    private javax.inject.Provider memberAccountSlabProvider;

    private javax.inject.Provider roundaboutAdapterProvider;

    private javax.inject.Provider roundaboutInnerUiProvider;

    private javax.inject.Provider whiteLabelLogoSlabProvider;

    private javax.inject.Provider yandexLogoSlabProvider;

    private javax.inject.Provider customLogoSlabProvider;

    private javax.inject.Provider roundaboutInnerSlabProvider;

    private javax.inject.Provider roundaboutFullscreenUiProvider;

    private javax.inject.Provider roundaboutBottomsheetUiProvider;

    private javax.inject.Provider roundaboutAccountProcessingProvider;

    private javax.inject.Provider roundaboutSlabProvider;

    private javax.inject.Provider loadingUiProvider;

    private javax.inject.Provider loadingSlabProvider;

    private javax.inject.Provider loadingWithBackgroundUiProvider;

    private javax.inject.Provider loadingWithBackgroundSlabProvider;

    private javax.inject.Provider errorSlabDetailsUiProvider;

    private javax.inject.Provider errorSlabMessageUiProvider;

    private javax.inject.Provider errorSlabUiProvider;

    private javax.inject.Provider errorSlabProvider;

    private javax.inject.Provider fallbackSlabProvider;

    private javax.inject.Provider webViewUiProvider;

    private javax.inject.Provider webViewControllerProvider;

    private javax.inject.Provider webUrlCheckerProvider;

    private javax.inject.Provider webViewSlabProvider;

    private javax.inject.Provider wrongAccountSlabProvider;

    private javax.inject.Provider waitConnectionUiProvider;

    private javax.inject.Provider waitConnectionSlabProvider;

    private javax.inject.Provider getTimeTrackerProvider;

    private javax.inject.Provider bouncerActivityRendererProvider;

    private BouncerActivityComponentImpl(
        PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl,
        BouncerActivityModule bouncerActivityModule) {
      // This must be assigned before initialize runs, because initialize reads many providers from
      // the outer component; swapping the two lines would throw NullPointerException on the first
      // of those reads.
      this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImpl;
      initialize(bouncerActivityModule);
    }

    /**
     * Each provider is read from its field at the moment it is passed to a later create call, so
     * the assignment order below is a dependency order. Moving an assignment after its first use
     * passes a null field, and nothing in this method checks for that.
     */
    private void initialize(final BouncerActivityModule bouncerActivityModule) {
      this.getComponentActivityProvider =
          dagger.internal.DoubleCheck.provider(
              RawWishSourceProvider_Factory.create(bouncerActivityModule));
      // The wish source is built from getComponentActivityProvider, so that field must be set
      // first. Most slabs and getWishSource read this one provider field.
      this.bouncerWishSourceProvider =
          dagger.internal.DoubleCheck.provider(
              WishSourceFactory_Factory.create(getComponentActivityProvider));
      this.getActivityProvider =
          dagger.internal.DoubleCheck.provider(
              ActivityProvider_Factory.create(bouncerActivityModule));
      // Like the next three providers, this one is stored without oi.d_2.b and is handed directly
      // to SlothPresenterFactory_Factory.
      this.slothStringRepositoryImplProvider =
          ViewModelFactory_Factory.create(StringRepositoryDependency_Factory.create());
      this.slothDebugInformationDelegateImplProvider =
          UiHelperFactory_Factory.create(passportProcessGlobalComponentImpl.provideDebugInfoUtilProvider);
      // This provider is passed both to the sloth UI dependencies and to the wait-connection slab,
      // so both receive the same provider object.
      this.slothNetworkStatusProvider =
          BouncerDispatcherFactory_Factory.create(
              getActivityProvider,
              passportProcessGlobalComponentImpl.provideCoroutineScopesProvider);
      this.slothSslErrorHandlerProvider =
          ContextDependencyFactory_Factory.create(passportProcessGlobalComponentImpl.setApplicationContextProvider);
      this.slothUiDependenciesFactoryProvider =
          SlothPresenterFactory_Factory.create(
              getActivityProvider,
              slothStringRepositoryImplProvider,
              passportProcessGlobalComponentImpl.provideCoroutineScopesProvider,
              slothDebugInformationDelegateImplProvider,
              slothNetworkStatusProvider,
              passportProcessGlobalComponentImpl.applicationDetailsProviderImplProvider,
              slothSslErrorHandlerProvider);
      this.getProgressPropertiesProvider =
          dagger.internal.DoubleCheck.provider(
              ExtraPropertiesProvider_Factory.create(bouncerActivityModule));
      // This uses the progress properties from the module, a theme factory built on the spot and
      // the outer component's properties. getProgressPropertiesProvider must be set first.
      this.baseSlothUiSettingsProvider =
          dagger.internal.DoubleCheck.provider(
              BaseSlothUiSettingsFactory_Factory.create(
                  getProgressPropertiesProvider,
                  SlothThemeFactory_Factory.create(),
                  passportProcessGlobalComponentImpl.setPropertiesProvider));
      this.bouncerSlothWishConsumerProvider =
          dagger.internal.DoubleCheck.provider(
              BouncerSlothWishConsumerFactory_Factory.create(
                  getActivityProvider, bouncerWishSourceProvider));
      // Login properties must be set before the sloth web view settings, which take both the
      // module and this provider.
      this.getLoginPropertiesProvider =
          dagger.internal.DoubleCheck.provider(PropertiesProvider_Factory.create(bouncerActivityModule));
      this.provideSlothWebViewSettingsProvider =
          dagger.internal.DoubleCheck.provider(
              SlothDependenciesProvider_Factory.create(
                  bouncerActivityModule, getLoginPropertiesProvider));
      // This needs the four sloth providers above plus the outer properties, so it must come after
      // all of them.
      this.bouncerSlothSlabProvider =
          dagger.internal.DoubleCheck.provider(
              BouncerSlothSlabFactory_Factory.create(
                  slothUiDependenciesFactoryProvider,
                  baseSlothUiSettingsProvider,
                  bouncerSlothWishConsumerProvider,
                  provideSlothWebViewSettingsProvider,
                  passportProcessGlobalComponentImpl.setPropertiesProvider));
      this.getBouncerActivityProvider =
          dagger.internal.DoubleCheck.provider(
              BouncerActivityProvider_Factory.create(bouncerActivityModule));
      this.bouncerActivityUiProvider =
          dagger.internal.DoubleCheck.provider(
              BouncerUiFactory_Factory.create(getBouncerActivityProvider));
      this.addNewSlabProvider =
          AddNewSlabFactory_Factory.create(getActivityProvider, bouncerWishSourceProvider);
      // The delete dialog is wired before the phonish and account slabs because both take it as an
      // argument; the add-new and member slabs do not.
      this.accountDeleteDialogProvider =
          dagger.internal.DoubleCheck.provider(
              AccountDeleteDialogFactory_Factory.create(
                  getActivityProvider, bouncerWishSourceProvider));
      this.phonishSlabProvider =
          PhonishSlabFactory_Factory.create(
              getActivityProvider, bouncerWishSourceProvider, accountDeleteDialogProvider);
      this.accountSlabProvider =
          AccountSlabFactory_Factory.create(
              getActivityProvider, bouncerWishSourceProvider, accountDeleteDialogProvider);
      this.memberAccountSlabProvider =
          MemberAccountSlabFactory_Factory.create(
              getActivityProvider, bouncerWishSourceProvider);
      // The cast relies on memberAccountSlabProvider still holding the object returned by
      // MemberAccountSlabFactory_Factory.create. Storing a value of any other type in that field
      // makes this line throw ClassCastException.
      this.roundaboutAdapterProvider =
          dagger.internal.DoubleCheck.provider(
              RoundaboutAdapterFactory_Factory.create(
                  addNewSlabProvider,
                  phonishSlabProvider,
                  accountSlabProvider,
                  (MemberAccountSlabFactory_Factory) memberAccountSlabProvider));
      // The inner UI and roundaboutAccountProcessingProvider both take the same adapter provider.
      this.roundaboutInnerUiProvider =
          dagger.internal.DoubleCheck.provider(
              RoundaboutInnerUiFactory_Factory.create(
                  getActivityProvider, roundaboutAdapterProvider));
      this.whiteLabelLogoSlabProvider =
          dagger.internal.DoubleCheck.provider(WhiteLabelLogoSlabFactory_Factory.create(getActivityProvider));
      this.yandexLogoSlabProvider =
          dagger.internal.DoubleCheck.provider(
              YandexLogoSlabFactory_Factory.create(
                  getActivityProvider, passportProcessGlobalComponentImpl.bindUiLanguageProvider));
      this.customLogoSlabProvider =
          dagger.internal.DoubleCheck.provider(CustomLogoSlabFactory_Factory.create(getActivityProvider));
      // Three logo slabs are passed in, white-label, Yandex and custom, so all three fields must
      // be set before this call.
      this.roundaboutInnerSlabProvider =
          dagger.internal.DoubleCheck.provider(
              RoundaboutInnerSlabFactory_Factory.create(
                  roundaboutInnerUiProvider,
                  bouncerWishSourceProvider,
                  whiteLabelLogoSlabProvider,
                  yandexLogoSlabProvider,
                  customLogoSlabProvider,
                  passportProcessGlobalComponentImpl.setPropertiesProvider));
      this.roundaboutFullscreenUiProvider =
          dagger.internal.DoubleCheck.provider(RoundaboutFullscreenUiFactory_Factory.create(getActivityProvider));
      this.roundaboutBottomsheetUiProvider =
          dagger.internal.DoubleCheck.provider(RoundaboutBottomsheetUiFactory_Factory.create(getActivityProvider));
      this.roundaboutAccountProcessingProvider =
          dagger.internal.DoubleCheck.provider(
              RoundaboutAccountProcessingFactory_Factory.create(
                  passportProcessGlobalComponentImpl.provideCoroutineDispatchersProvider,
                  roundaboutAdapterProvider,
                  passportProcessGlobalComponentImpl.bouncerReporterProvider,
                  passportProcessGlobalComponentImpl.flagRepositoryProvider));
      // The roundabout slab combines the inner slab, both UI variants and account processing, so
      // it has to follow all of them.
      this.roundaboutSlabProvider =
          dagger.internal.DoubleCheck.provider(
              RoundaboutSlabFactory_Factory.create(
                  getBouncerActivityProvider,
                  roundaboutInnerSlabProvider,
                  roundaboutFullscreenUiProvider,
                  roundaboutBottomsheetUiProvider,
                  roundaboutAccountProcessingProvider,
                  bouncerWishSourceProvider,
                  passportProcessGlobalComponentImpl.bouncerReporterProvider,
                  passportProcessGlobalComponentImpl.badgesReporterProvider));
      // Loading, loading-with-background and wait-connection UIs take the same three inputs:
      // activity, progress properties and outer properties.
      this.loadingUiProvider =
          dagger.internal.DoubleCheck.provider(
              LoadingPresenterFactory_Factory.create(
                  getActivityProvider,
                  getProgressPropertiesProvider,
                  passportProcessGlobalComponentImpl.setPropertiesProvider));
      this.loadingSlabProvider =
          dagger.internal.DoubleCheck.provider(
              LoadingFallbackFactory_Factory.create(
                  loadingUiProvider, bouncerWishSourceProvider));
      this.loadingWithBackgroundUiProvider =
          dagger.internal.DoubleCheck.provider(
              LoadingRouterFactory_Factory.create(
                  getActivityProvider,
                  getProgressPropertiesProvider,
                  passportProcessGlobalComponentImpl.setPropertiesProvider));
      this.loadingWithBackgroundSlabProvider =
          dagger.internal.DoubleCheck.provider(
              LoadingViewModelFactory_Factory.create(
                  loadingWithBackgroundUiProvider, bouncerWishSourceProvider));
      this.errorSlabDetailsUiProvider =
          ErrorScreenFactory_Factory.create(getActivityProvider);
      this.errorSlabMessageUiProvider =
          ErrorPresenterFactory_Factory.create(
              getActivityProvider, getProgressPropertiesProvider);
      // The cast relies on errorSlabMessageUiProvider holding the object returned by
      // ErrorPresenterFactory_Factory.create. Any other value in that field throws
      // ClassCastException here.
      this.errorSlabUiProvider =
          dagger.internal.DoubleCheck.provider(
              ErrorRouterFactory_Factory.create(
                  getActivityProvider, errorSlabDetailsUiProvider,
                  (ErrorPresenterFactory_Factory) errorSlabMessageUiProvider));
      // The error slab and wrongAccountSlabProvider both take errorSlabUiProvider as their UI.
      this.errorSlabProvider =
          dagger.internal.DoubleCheck.provider(
              ErrorActionsFactory_Factory.create(
                  errorSlabUiProvider,
                  bouncerWishSourceProvider,
                  passportProcessGlobalComponentImpl.bindApplicationDetailsProvider,
                  passportProcessGlobalComponentImpl.provideAnalyticalIdentifiersProvider,
                  passportProcessGlobalComponentImpl.provideClipboardControllerProvider));
      this.fallbackSlabProvider =
          dagger.internal.DoubleCheck.provider(
              FallbackViewModelFactory_Factory.create(
                  getBouncerActivityProvider,
                  bouncerWishSourceProvider,
                  passportProcessGlobalComponentImpl.bouncerReporterProvider));
      // The web view controller and web view slab both take this UI provider, so it is assigned
      // before either of them.
      this.webViewUiProvider =
          dagger.internal.DoubleCheck.provider(
              WebViewUiFactory_Factory.create(
                  passportProcessGlobalComponentImpl.setPropertiesProvider,
                  getActivityProvider,
                  getProgressPropertiesProvider));
      this.webViewControllerProvider =
          dagger.internal.DoubleCheck.provider(WebViewControllerFactory_Factory.create(webViewUiProvider));
      // This provider is not wrapped in oi.d_2.b. It takes the outer component's URL checker
      // provider.
      this.webUrlCheckerProvider =
          WebUrlCheckerFactory_Factory.create(passportProcessGlobalComponentImpl.urlCheckerProvider);
      this.webViewSlabProvider =
          dagger.internal.DoubleCheck.provider(
              WebViewSlabFactory_Factory.create(
                  webViewUiProvider,
                  getActivityProvider,
                  webViewControllerProvider,
                  passportProcessGlobalComponentImpl.provideEventReporterProvider,
                  webUrlCheckerProvider));
      this.wrongAccountSlabProvider =
          dagger.internal.DoubleCheck.provider(
              ViewModelFactoryWrongAccount_Factory.create(
                  errorSlabUiProvider, bouncerWishSourceProvider));
      this.waitConnectionUiProvider =
          LoadingScreenFactory_Factory.create(
              getActivityProvider,
              getProgressPropertiesProvider,
              passportProcessGlobalComponentImpl.setPropertiesProvider);
      // This reuses slothNetworkStatusProvider from the sloth wiring above, so that field must
      // already be set.
      this.waitConnectionSlabProvider =
          dagger.internal.DoubleCheck.provider(
              LoadingModelFactory_Factory.create(
                  waitConnectionUiProvider,
                  bouncerWishSourceProvider,
                  slothNetworkStatusProvider));
      this.getTimeTrackerProvider =
          dagger.internal.DoubleCheck.provider(ReporterProvider_Factory.create(bouncerActivityModule));
      // The renderer takes every slab, the UI, the wish source and the time tracker, so this call
      // must remain the last assignment. Moving it earlier would pass null for any slab assigned
      // after it.
      this.bouncerActivityRendererProvider =
          dagger.internal.DoubleCheck.provider(
              BouncerFactory_Factory.create(
                  getActivityProvider,
                  bouncerSlothSlabProvider,
                  bouncerActivityUiProvider,
                  bouncerWishSourceProvider,
                  roundaboutSlabProvider,
                  loadingSlabProvider,
                  loadingWithBackgroundSlabProvider,
                  errorSlabProvider,
                  fallbackSlabProvider,
                  webViewSlabProvider,
                  wrongAccountSlabProvider,
                  waitConnectionSlabProvider,
                  passportProcessGlobalComponentImpl.bouncerReporterProvider,
                  getTimeTrackerProvider));
    }

    /**
     * The provider is untyped, so the cast throws ClassCastException if the module's properties
     * provider yields something other than LoginProperties.
     */
    public LoginProperties getLoginProperties() {
      return (LoginProperties) getLoginPropertiesProvider.get();
    }

    @Override
    public BouncerRenderer getRenderer() {
      // Every call reads the renderer provider that was assigned last in initialize.
      return (BouncerRenderer) bouncerActivityRendererProvider.get();
    }

    @Override
    public BouncerUi getUi() {
      // This returns from the same provider field the renderer and sloth slab were given, so all
      // three share one provider object.
      return (BouncerUi) bouncerActivityUiProvider.get();
    }

    @Override
    public WishSource getWishSource() {
      // Callers get the wish source through the same provider field that every slab and the
      // renderer received during initialize.
      return (WishSource) bouncerWishSourceProvider.get();
    }
  }

}
