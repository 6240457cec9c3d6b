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
     * All providers are held as the untyped Ai.a_2, so the types are enforced only by the casts in
     * the getters and in the two factory arguments below. A wrong wiring compiles and fails at
     * runtime with ClassCastException.
     */
    private Ai.a_2 getComponentActivityProvider;

    private Ai.a_2 bouncerWishSourceProvider;

    private Ai.a_2 getActivityProvider;

    private Ai.a_2 slothStringRepositoryImplProvider;

    private Ai.a_2 slothDebugInformationDelegateImplProvider;

    private Ai.a_2 slothNetworkStatusProvider;

    private Ai.a_2 slothSslErrorHandlerProvider;

    private Ai.a_2 slothUiDependenciesFactoryProvider;

    private Ai.a_2 getProgressPropertiesProvider;

    private Ai.a_2 baseSlothUiSettingsProvider;

    private Ai.a_2 bouncerSlothWishConsumerProvider;

    private Ai.a_2 getLoginPropertiesProvider;

    private Ai.a_2 provideSlothWebViewSettingsProvider;

    private Ai.a_2 bouncerSlothSlabProvider;

    private Ai.a_2 getBouncerActivityProvider;

    private Ai.a_2 bouncerActivityUiProvider;

    private Ai.a_2 addNewSlabProvider;

    private Ai.a_2 accountDeleteDialogProvider;

    private Ai.a_2 phonishSlabProvider;

    private Ai.a_2 accountSlabProvider;

    private Ai.a_2 memberAccountSlabProvider;

    private Ai.a_2 roundaboutAdapterProvider;

    private Ai.a_2 roundaboutInnerUiProvider;

    private Ai.a_2 whiteLabelLogoSlabProvider;

    private Ai.a_2 yandexLogoSlabProvider;

    private Ai.a_2 customLogoSlabProvider;

    private Ai.a_2 roundaboutInnerSlabProvider;

    private Ai.a_2 roundaboutFullscreenUiProvider;

    private Ai.a_2 roundaboutBottomsheetUiProvider;

    private Ai.a_2 roundaboutAccountProcessingProvider;

    private Ai.a_2 roundaboutSlabProvider;

    private Ai.a_2 loadingUiProvider;

    private Ai.a_2 loadingSlabProvider;

    private Ai.a_2 loadingWithBackgroundUiProvider;

    private Ai.a_2 loadingWithBackgroundSlabProvider;

    private Ai.a_2 errorSlabDetailsUiProvider;

    private Ai.a_2 errorSlabMessageUiProvider;

    private Ai.a_2 errorSlabUiProvider;

    private Ai.a_2 errorSlabProvider;

    private Ai.a_2 fallbackSlabProvider;

    private Ai.a_2 webViewUiProvider;

    private Ai.a_2 webViewControllerProvider;

    private Ai.a_2 webUrlCheckerProvider;

    private Ai.a_2 webViewSlabProvider;

    private Ai.a_2 wrongAccountSlabProvider;

    private Ai.a_2 waitConnectionUiProvider;

    private Ai.a_2 waitConnectionSlabProvider;

    private Ai.a_2 getTimeTrackerProvider;

    private Ai.a_2 bouncerActivityRendererProvider;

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
          oi.d_2.b(
              RawWishSourceProvider_Factory.create(bouncerActivityModule));
      // The wish source is built from getComponentActivityProvider, so that field must be set
      // first. Most slabs and getWishSource read this one provider field.
      this.bouncerWishSourceProvider =
          oi.d_2.b(
              WishSourceFactory_Factory.create(getComponentActivityProvider));
      this.getActivityProvider =
          oi.d_2.b(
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
          oi.d_2.b(
              ExtraPropertiesProvider_Factory.create(bouncerActivityModule));
      // This uses the progress properties from the module, a theme factory built on the spot and
      // the outer component's properties. getProgressPropertiesProvider must be set first.
      this.baseSlothUiSettingsProvider =
          oi.d_2.b(
              BaseSlothUiSettingsFactory_Factory.create(
                  getProgressPropertiesProvider,
                  SlothThemeFactory_Factory.create(),
                  passportProcessGlobalComponentImpl.setPropertiesProvider));
      this.bouncerSlothWishConsumerProvider =
          oi.d_2.b(
              BouncerSlothWishConsumerFactory_Factory.create(
                  getActivityProvider, bouncerWishSourceProvider));
      // Login properties must be set before the sloth web view settings, which take both the
      // module and this provider.
      this.getLoginPropertiesProvider =
          oi.d_2.b(PropertiesProvider_Factory.create(bouncerActivityModule));
      this.provideSlothWebViewSettingsProvider =
          oi.d_2.b(
              SlothDependenciesProvider_Factory.create(
                  bouncerActivityModule, getLoginPropertiesProvider));
      // This needs the four sloth providers above plus the outer properties, so it must come after
      // all of them.
      this.bouncerSlothSlabProvider =
          oi.d_2.b(
              BouncerSlothSlabFactory_Factory.create(
                  slothUiDependenciesFactoryProvider,
                  baseSlothUiSettingsProvider,
                  bouncerSlothWishConsumerProvider,
                  provideSlothWebViewSettingsProvider,
                  passportProcessGlobalComponentImpl.setPropertiesProvider));
      this.getBouncerActivityProvider =
          oi.d_2.b(
              BouncerActivityProvider_Factory.create(bouncerActivityModule));
      this.bouncerActivityUiProvider =
          oi.d_2.b(
              BouncerUiFactory_Factory.create(getBouncerActivityProvider));
      this.addNewSlabProvider =
          AddNewSlabFactory_Factory.create(getActivityProvider, bouncerWishSourceProvider);
      // The delete dialog is wired before the phonish and account slabs because both take it as an
      // argument; the add-new and member slabs do not.
      this.accountDeleteDialogProvider =
          oi.d_2.b(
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
          oi.d_2.b(
              RoundaboutAdapterFactory_Factory.create(
                  addNewSlabProvider,
                  phonishSlabProvider,
                  accountSlabProvider,
                  (MemberAccountSlabFactory_Factory) memberAccountSlabProvider));
      // The inner UI and roundaboutAccountProcessingProvider both take the same adapter provider.
      this.roundaboutInnerUiProvider =
          oi.d_2.b(
              RoundaboutInnerUiFactory_Factory.create(
                  getActivityProvider, roundaboutAdapterProvider));
      this.whiteLabelLogoSlabProvider =
          oi.d_2.b(WhiteLabelLogoSlabFactory_Factory.create(getActivityProvider));
      this.yandexLogoSlabProvider =
          oi.d_2.b(
              YandexLogoSlabFactory_Factory.create(
                  getActivityProvider, passportProcessGlobalComponentImpl.bindUiLanguageProvider));
      this.customLogoSlabProvider =
          oi.d_2.b(CustomLogoSlabFactory_Factory.create(getActivityProvider));
      // Three logo slabs are passed in, white-label, Yandex and custom, so all three fields must
      // be set before this call.
      this.roundaboutInnerSlabProvider =
          oi.d_2.b(
              RoundaboutInnerSlabFactory_Factory.create(
                  roundaboutInnerUiProvider,
                  bouncerWishSourceProvider,
                  whiteLabelLogoSlabProvider,
                  yandexLogoSlabProvider,
                  customLogoSlabProvider,
                  passportProcessGlobalComponentImpl.setPropertiesProvider));
      this.roundaboutFullscreenUiProvider =
          oi.d_2.b(RoundaboutFullscreenUiFactory_Factory.create(getActivityProvider));
      this.roundaboutBottomsheetUiProvider =
          oi.d_2.b(RoundaboutBottomsheetUiFactory_Factory.create(getActivityProvider));
      this.roundaboutAccountProcessingProvider =
          oi.d_2.b(
              RoundaboutAccountProcessingFactory_Factory.create(
                  passportProcessGlobalComponentImpl.provideCoroutineDispatchersProvider,
                  roundaboutAdapterProvider,
                  passportProcessGlobalComponentImpl.bouncerReporterProvider,
                  passportProcessGlobalComponentImpl.flagRepositoryProvider));
      // The roundabout slab combines the inner slab, both UI variants and account processing, so
      // it has to follow all of them.
      this.roundaboutSlabProvider =
          oi.d_2.b(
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
          oi.d_2.b(
              LoadingPresenterFactory_Factory.create(
                  getActivityProvider,
                  getProgressPropertiesProvider,
                  passportProcessGlobalComponentImpl.setPropertiesProvider));
      this.loadingSlabProvider =
          oi.d_2.b(
              LoadingFallbackFactory_Factory.create(
                  loadingUiProvider, bouncerWishSourceProvider));
      this.loadingWithBackgroundUiProvider =
          oi.d_2.b(
              LoadingRouterFactory_Factory.create(
                  getActivityProvider,
                  getProgressPropertiesProvider,
                  passportProcessGlobalComponentImpl.setPropertiesProvider));
      this.loadingWithBackgroundSlabProvider =
          oi.d_2.b(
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
          oi.d_2.b(
              ErrorRouterFactory_Factory.create(
                  getActivityProvider, errorSlabDetailsUiProvider,
                  (ErrorPresenterFactory_Factory) errorSlabMessageUiProvider));
      // The error slab and wrongAccountSlabProvider both take errorSlabUiProvider as their UI.
      this.errorSlabProvider =
          oi.d_2.b(
              ErrorActionsFactory_Factory.create(
                  errorSlabUiProvider,
                  bouncerWishSourceProvider,
                  passportProcessGlobalComponentImpl.bindApplicationDetailsProvider,
                  passportProcessGlobalComponentImpl.provideAnalyticalIdentifiersProvider,
                  passportProcessGlobalComponentImpl.provideClipboardControllerProvider));
      this.fallbackSlabProvider =
          oi.d_2.b(
              FallbackViewModelFactory_Factory.create(
                  getBouncerActivityProvider,
                  bouncerWishSourceProvider,
                  passportProcessGlobalComponentImpl.bouncerReporterProvider));
      // The web view controller and web view slab both take this UI provider, so it is assigned
      // before either of them.
      this.webViewUiProvider =
          oi.d_2.b(
              WebViewUiFactory_Factory.create(
                  passportProcessGlobalComponentImpl.setPropertiesProvider,
                  getActivityProvider,
                  getProgressPropertiesProvider));
      this.webViewControllerProvider =
          oi.d_2.b(WebViewControllerFactory_Factory.create(webViewUiProvider));
      // This provider is not wrapped in oi.d_2.b. It takes the outer component's URL checker
      // provider.
      this.webUrlCheckerProvider =
          WebUrlCheckerFactory_Factory.create(passportProcessGlobalComponentImpl.urlCheckerProvider);
      this.webViewSlabProvider =
          oi.d_2.b(
              WebViewSlabFactory_Factory.create(
                  webViewUiProvider,
                  getActivityProvider,
                  webViewControllerProvider,
                  passportProcessGlobalComponentImpl.provideEventReporterProvider,
                  webUrlCheckerProvider));
      this.wrongAccountSlabProvider =
          oi.d_2.b(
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
          oi.d_2.b(
              LoadingModelFactory_Factory.create(
                  waitConnectionUiProvider,
                  bouncerWishSourceProvider,
                  slothNetworkStatusProvider));
      this.getTimeTrackerProvider =
          oi.d_2.b(ReporterProvider_Factory.create(bouncerActivityModule));
      // The renderer takes every slab, the UI, the wish source and the time tracker, so this call
      // must remain the last assignment. Moving it earlier would pass null for any slab assigned
      // after it.
      this.bouncerActivityRendererProvider =
          oi.d_2.b(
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
