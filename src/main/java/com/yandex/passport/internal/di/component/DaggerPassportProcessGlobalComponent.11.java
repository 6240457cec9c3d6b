package com.yandex.passport.internal.di.component;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.ui.lang.UiLanguageProvider;
import com.yandex.passport.internal.helper.DeviceAuthorizationHelper;
import com.yandex.passport.internal.properties.ProgressProperties;
import com.yandex.passport.internal.push.NotificationHelper;
import com.yandex.passport.internal.report.reporters.LoginReporter;
import com.yandex.passport.internal.report.reporters.PushReporter;
import com.yandex.passport.internal.report.reporters.WebAmReporter;
import com.yandex.passport.internal.sloth.SlothDependenciesFactory;
import com.yandex.passport.internal.sloth.performers.webcard.WebCardEventSender;
import com.yandex.passport.internal.ui.ActivityModule_GetActivityFactory;
import com.yandex.passport.internal.ui.StringRepositoryFactory;
import com.yandex.passport.internal.ui.authsdk.ActivityProvider;
import com.yandex.passport.internal.ui.authsdk.AuthSdkActivityComponent;
import com.yandex.passport.internal.ui.authsdk.AuthSdkHost;
import com.yandex.passport.internal.ui.authsdk.AuthSdkUi;
import com.yandex.passport.internal.ui.authsdk.AuthSdkUiProvider;
import com.yandex.passport.internal.ui.authsdk.PropertiesProvider;
import com.yandex.passport.internal.ui.bouncer.error.ErrorPresenterFactory;
import com.yandex.passport.internal.ui.bouncer.error.ErrorRouterFactory;
import com.yandex.passport.internal.ui.bouncer.error.ErrorScreenFactory;
import com.yandex.passport.internal.ui.bouncer.model.BouncerDispatcherFactory;
import com.yandex.passport.internal.ui.challenge.ChallengeUi;
import com.yandex.passport.internal.ui.challenge.ChallengeUiFactory;
import com.yandex.passport.internal.ui.challenge.logout.LogoutActivityComponent;
import com.yandex.passport.internal.ui.challenge.logout.LogoutModule;
import com.yandex.passport.internal.ui.challenge.logout.LogoutModule_GetProgressPropertiesFactory;
import com.yandex.passport.internal.ui.common.LoadingUi;
import com.yandex.passport.internal.ui.common.LoadingUiFactory;
import com.yandex.passport.internal.ui.common.web.WebUrlCheckerFactory;
import com.yandex.passport.internal.ui.common.web.WebViewControllerFactory;
import com.yandex.passport.internal.ui.common.web.WebViewSlab;
import com.yandex.passport.internal.ui.common.web.WebViewSlabFactory;
import com.yandex.passport.internal.ui.common.web.WebViewUiFactory;
import com.yandex.passport.internal.ui.sloth.ActivityScopedFactory;
import com.yandex.passport.internal.ui.sloth.ContextDependencyFactory;
import com.yandex.passport.internal.ui.sloth.SlothPresenterFactory;
import com.yandex.passport.internal.ui.sloth.UiHelperFactory;
import com.yandex.passport.internal.ui.sloth.ViewModelFactory;
import com.yandex.passport.internal.ui.sloth.authsdk.AuthSdkActivityFactory;
import com.yandex.passport.internal.ui.sloth.authsdk.AuthSdkParamsFactory;
import com.yandex.passport.internal.ui.sloth.authsdk.AuthSdkSlabAdapter;
import com.yandex.passport.internal.ui.sloth.authsdk.AuthSdkSlothActivityComponent;
import com.yandex.passport.internal.ui.sloth.authsdk.AuthSdkSlothParams;
import com.yandex.passport.internal.ui.sloth.authsdk.AuthSdkStateFactory;
import com.yandex.passport.internal.ui.sloth.authsdk.AuthSdkUiFactory;
import com.yandex.passport.internal.ui.sloth.webcard.ActivityProvider_GetActivityFactory;
import com.yandex.passport.internal.ui.sloth.webcard.SlothWebCardFactory;
import com.yandex.passport.internal.ui.sloth.webcard.SlothWebCardPerformConfiguration;
import com.yandex.passport.internal.ui.sloth.webcard.WebCardArgsProvider_ProvideSlothArgsFactory;
import com.yandex.passport.internal.ui.sloth.webcard.WebCardDependencies;
import com.yandex.passport.internal.ui.sloth.webcard.WebCardDependenciesProvider_Factory;
import com.yandex.passport.internal.ui.sloth.webcard.WebCardFactoryModule_ProvideWebCardPerformerFactoryFactory;
import com.yandex.passport.internal.ui.sloth.webcard.WebCardSlothActivityComponent;
import com.yandex.passport.internal.ui.sloth.webcard.WebCardUiProvider_Factory;
import com.yandex.passport.internal.ui.sloth.webcard.WebCardView;
import com.yandex.passport.internal.ui.sloth.webcard.WebCardViewModel;
import com.yandex.passport.internal.ui.sloth.webcard.WebCardViewModelProvider_Factory;
import com.yandex.passport.internal.usecase.GetAuthorizationUrlUseCase;
import com.yandex.passport.internal.usecase.SelectPictureChallengeUseCase;
import com.yandex.passport.sloth.data.SlothParams;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * Holds the per-screen components. Each one takes the process-wide component and reads its
 * providers for shared dependencies. Objects wrapped in DoubleCheck.provider are kept once per
 * nested component instance, so a new screen component gets fresh activity-bound objects.
 */
public final class DaggerPassportProcessGlobalComponent {
  private static final class LogoutActivityComponentImpl implements LogoutActivityComponent {
    private Provider challengeUiProvider;

    private Provider getActivityProvider;

    private Provider getProgressPropertiesProvider;

    private Provider loadingUiProvider;

    private Provider webUrlCheckerProvider;

    private Provider webViewControllerProvider;

    private Provider webViewSlabProvider;

    private Provider webViewUiProvider;

    private final LogoutActivityComponentImpl logoutActivityComponentImpl = this;

    private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

    /**
     * The parent must be stored before initialize runs, because initialize reads its provider
     * fields; swapping the two lines would throw a NullPointerException.
     */
    private LogoutActivityComponentImpl(PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl,
        LogoutModule logoutModule) {
      this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImpl;
      initialize(logoutModule);
    }

    /**
     * Each create call takes the current value of a provider field, so a provider has to be
     * assigned before any line that passes it on. Moving a line above its inputs would give that
     * factory a null provider. DoubleCheck.provider makes the first get() build the object and
     * later calls return that same instance.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final LogoutModule logoutModule) {
      // Activity and progress properties are memoized so the web view UI, slab, challenge UI and
      // loading UI all share one instance.
      this.getActivityProvider = DoubleCheck.provider(ActivityModule_GetActivityFactory.create(logoutModule));
      this.getProgressPropertiesProvider = DoubleCheck.provider(LogoutModule_GetProgressPropertiesFactory.create(logoutModule));
      this.webViewUiProvider = DoubleCheck.provider(WebViewUiFactory.create(passportProcessGlobalComponentImpl.setPropertiesProvider, getActivityProvider, getProgressPropertiesProvider));
      this.webViewControllerProvider = DoubleCheck.provider(WebViewControllerFactory.create(webViewUiProvider));
      // This one is not wrapped in DoubleCheck, so every get() on it builds a new checker.
      this.webUrlCheckerProvider = WebUrlCheckerFactory.create(passportProcessGlobalComponentImpl.urlCheckerProvider);
      // The slab takes the memoized web view UI and controller, so its controller drives the same
      // UI object that the slab uses.
      this.webViewSlabProvider = DoubleCheck.provider(WebViewSlabFactory.create(webViewUiProvider, getActivityProvider, webViewControllerProvider, passportProcessGlobalComponentImpl.provideEventReporterProvider, webUrlCheckerProvider));
      this.challengeUiProvider = DoubleCheck.provider(ChallengeUiFactory.create(getActivityProvider));
      this.loadingUiProvider = DoubleCheck.provider(LoadingUiFactory.create(getActivityProvider, passportProcessGlobalComponentImpl.setPropertiesProvider, getProgressPropertiesProvider));
    }

    @Override
    public LoadingUi getLoader() {
      // The raw Provider needs a cast. Repeated calls return the same object for the life of this
      // component.
      return (LoadingUi) loadingUiProvider.get();
    }

    @Override
    public ChallengeUi getUi() {
      return (ChallengeUi) challengeUiProvider.get();
    }

    @Override
    public WebViewSlab getWebSlab() {
      return (WebViewSlab) webViewSlabProvider.get();
    }
  }

  private static final class AuthSdkActivityComponentImpl implements AuthSdkActivityComponent {
    private Provider getActivityProvider;

    private Provider errorSlabDetailsUiProvider;

    private Provider errorSlabMessageUiProvider;

    private Provider errorSlabUiProvider;

    private Provider authSdkUiProvider;

    private Provider getProgressPropertiesProvider;

    private final AuthSdkActivityComponentImpl authSdkActivityComponentImpl = this;

    private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

    /**
     * The parent is assigned first because initialize reads its providers.
     */
    private AuthSdkActivityComponentImpl(PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl,
        AuthSdkHost authSdkHost) {
      this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImpl;
      initialize(authSdkHost);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AuthSdkHost authSdkHost) {
      this.getActivityProvider = DoubleCheck.provider(ActivityProvider.create(authSdkHost));
      // The details and message providers are not memoized, but the router that uses them is, so
      // it keeps whatever instances it got when it was built.
      this.errorSlabDetailsUiProvider = ErrorScreenFactory.create(getActivityProvider);
      this.getProgressPropertiesProvider = DoubleCheck.provider(PropertiesProvider.create(authSdkHost));
      this.errorSlabMessageUiProvider = ErrorPresenterFactory.create(getActivityProvider, getProgressPropertiesProvider);
      this.errorSlabUiProvider = DoubleCheck.provider(ErrorRouterFactory.create(getActivityProvider, errorSlabDetailsUiProvider, errorSlabMessageUiProvider));
      // Application details, analytical identifiers and the clipboard controller come from the
      // process-wide component. Only the activity and error routing are tied to this host.
      this.authSdkUiProvider = DoubleCheck.provider(AuthSdkUiProvider.create(getActivityProvider, errorSlabUiProvider, passportProcessGlobalComponentImpl.bindApplicationDetailsProvider, passportProcessGlobalComponentImpl.provideAnalyticalIdentifiersProvider, passportProcessGlobalComponentImpl.provideClipboardControllerProvider));
    }

    @Override
    public AuthSdkUi getUi() {
      return (AuthSdkUi) authSdkUiProvider.get();
    }

    @Override
    public LoginReporter getReporter() {
      // The reporter is read straight from the parent provider. Whether it is shared between calls
      // depends on how the parent scopes it.
      return (LoginReporter) passportProcessGlobalComponentImpl.authSdkReporterProvider.get();
    }

    /**
     * This returns the same memoized properties that the error message presenter got.
     */
    public ProgressProperties getProgressProperties() {
      return (ProgressProperties) getProgressPropertiesProvider.get();
    }
  }

  private static final class AuthSdkSlothComponentImpl implements AuthSdkSlothActivityComponent {
    private Provider getActivityProvider;

    private Provider slothStringRepositoryImplProvider;

    private Provider slothDebugInformationDelegateImplProvider;

    private Provider slothNetworkStatusProvider;

    private Provider slothSslErrorHandlerProvider;

    private Provider slothUiDependenciesFactoryProvider;

    private Provider standaloneWishConsumerProvider;

    private Provider authSdkSlothSlabProvider;

    private Provider authSdkSlothUiProvider;

    private Provider getParametersProvider;

    private final AuthSdkSlothComponentImpl authSdkSlothComponentImpl = this;

    private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

    /**
     * The parent is assigned first because initialize reads its providers.
     */
    private AuthSdkSlothComponentImpl(PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl,
        AuthSdkSlothParams authSdkSlothParams) {
      this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImpl;
      initialize(authSdkSlothParams);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AuthSdkSlothParams authSdkSlothParams) {
      this.getActivityProvider = DoubleCheck.provider(AuthSdkActivityFactory.create(authSdkSlothParams));
      // The string repository, debug delegate, network status, SSL handler and the provider built
      // from them are not memoized. Only the objects that consume them below keep a single
      // instance.
      this.slothStringRepositoryImplProvider = ViewModelFactory.create(StringRepositoryFactory.create());
      this.slothDebugInformationDelegateImplProvider = UiHelperFactory.create(passportProcessGlobalComponentImpl.provideDebugInfoUtilProvider);
      this.slothNetworkStatusProvider = BouncerDispatcherFactory.create(getActivityProvider, passportProcessGlobalComponentImpl.provideCoroutineScopesProvider);
      this.slothSslErrorHandlerProvider = ContextDependencyFactory.create(passportProcessGlobalComponentImpl.setApplicationContextProvider);
      this.slothUiDependenciesFactoryProvider = SlothPresenterFactory.create(getActivityProvider, slothStringRepositoryImplProvider, passportProcessGlobalComponentImpl.provideCoroutineScopesProvider, slothDebugInformationDelegateImplProvider, slothNetworkStatusProvider, passportProcessGlobalComponentImpl.applicationDetailsProviderImplProvider, slothSslErrorHandlerProvider);
      this.standaloneWishConsumerProvider = DoubleCheck.provider(ActivityScopedFactory.create(getActivityProvider));
      // Memoized, so getUi() and every other consumer see one state object per component.
      this.authSdkSlothSlabProvider = DoubleCheck.provider(AuthSdkStateFactory.create(slothUiDependenciesFactoryProvider, standaloneWishConsumerProvider));
      this.authSdkSlothUiProvider = DoubleCheck.provider(AuthSdkUiFactory.create(authSdkSlothSlabProvider));
      // Memoized, so getParams() returns the same object on every call for this component.
      this.getParametersProvider = DoubleCheck.provider(AuthSdkParamsFactory.create(authSdkSlothParams));
    }

    @Override
    public AuthSdkSlabAdapter getUi() {
      return (AuthSdkSlabAdapter) authSdkSlothUiProvider.get();
    }

    @Override
    public SlothParams getParams() {
      return (SlothParams) getParametersProvider.get();
    }
  }

  private static final class WebCardSlothComponentImpl implements WebCardSlothActivityComponent {
    private Provider getActivityProvider;

    private Provider provideInputParamsProvider;

    private Provider slothStringRepositoryImplProvider;

    private Provider slothDebugInformationDelegateImplProvider;

    private Provider slothNetworkStatusProvider;

    private Provider slothSslErrorHandlerProvider;

    private Provider slothUiDependenciesFactoryProvider;

    private Provider standaloneWishConsumerProvider;

    private Provider provideSlothUiSettingsProvider;

    private Provider webCardSlothSlabProvider;

    private Provider webCardSlothUiProvider;

    private final WebCardSlothComponentImpl webCardSlothComponentImpl = this;

    private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

    /**
     * Kept as a field because slothSessionFactory() and getViewModelFactory() read it directly
     * after initialize has returned.
     */
    private final WebCardDependencies webCardSlothModule;

    /**
     * Both fields are set before initialize runs, because initialize reads the parent's providers.
     */
    private WebCardSlothComponentImpl(PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl,
        WebCardDependencies webCardSlothModule) {
      this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImpl;
      this.webCardSlothModule = webCardSlothModule;
      initialize(webCardSlothModule);
    }

    /**
     * A new use case is built on each call from the parent's dispatchers and device authorization
     * helper.
     */
    private SelectPictureChallengeUseCase selectPushPictureUseCase() {
      return new SelectPictureChallengeUseCase((CoroutineDispatchers) passportProcessGlobalComponentImpl.provideCoroutineDispatchersProvider.get(), (DeviceAuthorizationHelper) passportProcessGlobalComponentImpl.deviceAuthorizationHelperProvider.get());
    }

    /**
     * Not cached, so each call builds a new factory from the stored dependencies and the parent's
     * configuration.
     */
    private SlothWebCardFactory slothSessionFactory() {
      return WebCardFactoryModule_ProvideWebCardPerformerFactoryFactory.provideWebCardPerformerFactory(webCardSlothModule, (SlothWebCardPerformConfiguration) passportProcessGlobalComponentImpl.slothWebCardPerformConfigurationProvider.get(), (SlothDependenciesFactory) passportProcessGlobalComponentImpl.slothDependenciesFactoryProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final WebCardDependencies webCardSlothModule) {
      this.getActivityProvider = DoubleCheck.provider(ActivityProvider_GetActivityFactory.create(webCardSlothModule));
      this.slothStringRepositoryImplProvider = ViewModelFactory.create(StringRepositoryFactory.create());
      this.slothDebugInformationDelegateImplProvider = UiHelperFactory.create(passportProcessGlobalComponentImpl.provideDebugInfoUtilProvider);
      this.slothNetworkStatusProvider = BouncerDispatcherFactory.create(getActivityProvider, passportProcessGlobalComponentImpl.provideCoroutineScopesProvider);
      this.slothSslErrorHandlerProvider = ContextDependencyFactory.create(passportProcessGlobalComponentImpl.setApplicationContextProvider);
      this.slothUiDependenciesFactoryProvider = SlothPresenterFactory.create(getActivityProvider, slothStringRepositoryImplProvider, passportProcessGlobalComponentImpl.provideCoroutineScopesProvider, slothDebugInformationDelegateImplProvider, slothNetworkStatusProvider, passportProcessGlobalComponentImpl.applicationDetailsProviderImplProvider, slothSslErrorHandlerProvider);
      this.standaloneWishConsumerProvider = DoubleCheck.provider(ActivityScopedFactory.create(getActivityProvider));
      // Not memoized, so the UI settings provider reads the arguments again on each get().
      this.provideInputParamsProvider = WebCardArgsProvider_ProvideSlothArgsFactory.create(webCardSlothModule);
      this.provideSlothUiSettingsProvider = WebCardDependenciesProvider_Factory.create(webCardSlothModule, provideInputParamsProvider);
      // The view model provider is memoized, so the unscoped dependencies and settings it takes
      // are resolved once for this component.
      this.webCardSlothSlabProvider = DoubleCheck.provider(WebCardViewModelProvider_Factory.create(slothUiDependenciesFactoryProvider, standaloneWishConsumerProvider, provideSlothUiSettingsProvider));
      // The UI and its slab share the memoized activity.
      this.webCardSlothUiProvider = DoubleCheck.provider(WebCardUiProvider_Factory.create(getActivityProvider, webCardSlothSlabProvider));
    }

    @Override
    public WebCardView getUi() {
      return (WebCardView) webCardSlothUiProvider.get();
    }

    @Override
    public WebCardViewModel.Factory getViewModelFactory() {
      // Each call returns a new Factory with a new session factory and a new picture use case. The
      // slot arguments are read straight from the stored module, not through
      // provideInputParamsProvider.
      return new WebCardViewModel.Factory(WebCardArgsProvider_ProvideSlothArgsFactory.provideSlothArgs(webCardSlothModule), slothSessionFactory(), (NotificationHelper) passportProcessGlobalComponentImpl.notificationHelperProvider.get(), (GetAuthorizationUrlUseCase) passportProcessGlobalComponentImpl.getAuthorizationUrlUseCaseProvider.get(), (UiLanguageProvider) passportProcessGlobalComponentImpl.bindUiLanguageProvider.get(), (WebCardEventSender) passportProcessGlobalComponentImpl.webCardEventSenderProvider.get(), (PushReporter) passportProcessGlobalComponentImpl.webCardReporterProvider.get(), selectPushPictureUseCase());
    }

    @Override
    public WebAmReporter getWebAmReporter() {
      return (WebAmReporter) passportProcessGlobalComponentImpl.webAmReporterProvider.get();
    }

    @Override
    public PushReporter getWebCardReporter() {
      // This is the same parent provider that getViewModelFactory() passes to the Factory as its
      // PushReporter.
      return (PushReporter) passportProcessGlobalComponentImpl.webCardReporterProvider.get();
    }
  }
}
