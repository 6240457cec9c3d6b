package com.yandex.passport.internal.di.component;

import com.yandex.passport.internal.network.client.BackendClientChooser;
import com.yandex.passport.internal.properties.ChallengeFeatureProperties;
import com.yandex.passport.internal.properties.UserMenuProperties;
import com.yandex.passport.internal.report.reporters.PushReporter;
import com.yandex.passport.internal.report.reporters.WarmUpWebViewReporter;
import com.yandex.passport.internal.report.reporters.WebAmReporter;
import com.yandex.passport.internal.sloth.performers.webcard.WebCardEventSender;
import com.yandex.passport.internal.sloth.webauthn.WebAuthN;
import com.yandex.passport.internal.ui.GetActivityFactory;
import com.yandex.passport.internal.ui.UiStringsFactory;
import com.yandex.passport.internal.ui.bouncer.model.BouncerDispatcherFactory;
import com.yandex.passport.internal.ui.bouncer.sloth.BaseSlothUiSettingsFactory;
import com.yandex.passport.internal.ui.challenge.ChallengeActivityHelper;
import com.yandex.passport.internal.ui.challenge.ChallengeUiFactory;
import com.yandex.passport.internal.ui.challenge.changecurrent.ChangeCurrentPropertiesFactory;
import com.yandex.passport.internal.ui.challenge.changecurrent.SetCurrentAccountActivityComponent;
import com.yandex.passport.internal.ui.challenge.changecurrent.SetCurrentAccountDependencies;
import com.yandex.passport.internal.ui.challenge.delete.DeleteChallengeDependencies;
import com.yandex.passport.internal.ui.challenge.delete.DeleteConfigFactory;
import com.yandex.passport.internal.ui.challenge.delete.DeleteForeverDependencies;
import com.yandex.passport.internal.ui.challenge.delete.DeleteProgressPropertiesFactory;
import com.yandex.passport.internal.ui.challenge.delete.DeleteSlabAdapter;
import com.yandex.passport.internal.ui.challenge.delete.DeleteSlothDependenciesFactory;
import com.yandex.passport.internal.ui.challenge.delete.DeleteSlothViewModelFactory;
import com.yandex.passport.internal.ui.challenge.delete.DeleteUiFactory;
import com.yandex.passport.internal.ui.common.LoadingUiFactory;
import com.yandex.passport.internal.ui.common.ProgressSlab;
import com.yandex.passport.internal.ui.common.web.WebUrlCheckerFactory;
import com.yandex.passport.internal.ui.common.web.WebViewControllerFactory;
import com.yandex.passport.internal.ui.common.web.WebViewLoader;
import com.yandex.passport.internal.ui.common.web.WebViewSlabFactory;
import com.yandex.passport.internal.ui.common.web.WebViewUiFactory;
import com.yandex.passport.internal.ui.sloth.ActivityScopedFactory;
import com.yandex.passport.internal.ui.sloth.ContextDependencyFactory;
import com.yandex.passport.internal.ui.sloth.SlothPresenterFactory;
import com.yandex.passport.internal.ui.sloth.SlothThemeFactory;
import com.yandex.passport.internal.ui.sloth.UiHelperFactory;
import com.yandex.passport.internal.ui.sloth.ViewModelFactory;
import com.yandex.passport.internal.ui.sloth.menu.MenuActivityFactory;
import com.yandex.passport.internal.ui.sloth.menu.MenuActivityViewFactory;
import com.yandex.passport.internal.ui.sloth.menu.MenuComponent;
import com.yandex.passport.internal.ui.sloth.menu.MenuControllerFactory;
import com.yandex.passport.internal.ui.sloth.menu.MenuModuleFactory;
import com.yandex.passport.internal.ui.sloth.menu.MenuPresenterFactory;
import com.yandex.passport.internal.ui.sloth.menu.MenuPropertiesFactory;
import com.yandex.passport.internal.ui.sloth.menu.MenuRequestsProcessorFactory;
import com.yandex.passport.internal.ui.sloth.menu.MenuRouterFactory;
import com.yandex.passport.internal.ui.sloth.menu.MenuStringFactory;
import com.yandex.passport.internal.ui.sloth.menu.MenuUiControllerFactory;
import com.yandex.passport.internal.ui.sloth.menu.UserIdCommunicator;
import com.yandex.passport.internal.ui.sloth.menu.UserMenuActivityModule;
import com.yandex.passport.internal.ui.sloth.menu.UserMenuButtons;
import com.yandex.passport.internal.ui.sloth.menu.UserMenuPropertiesFactory;
import com.yandex.passport.internal.ui.webview.webcases.WebCaseFactory;
import com.yandex.passport.internal.usecase.GetMasterAccountUseCase;

/**
 * Each nested component is built on one PassportProcessGlobalComponentImpl, which is handed in at
 * construction, and reads the shared fields from it, so process-wide objects come from a single
 * graph.
 */
public final class DaggerPassportProcessGlobalComponent {

  /**
   * Each getter casts the result of get() to the interface return type. A field that yields any
   * other type fails with ClassCastException at the call, not when the component is built.
   */
  private static final class PassportProcessGlobalComponentImpl implements PassportProcessGlobalComponent {
    private Ai.a_2 provideBackendClientChooserProvider;

    private Ai.a_2 provideWebAuthNClientProvider;

    private Ai.a_2 warmUpWebViewReporterProvider;

    private Ai.a_2 webAmReporterProvider;

    private Ai.a_2 webCardEventSenderProvider;

    private Ai.a_2 webCardReporterProvider;

    @Override
    public WarmUpWebViewReporter getWarmUpWebViewReporter() {
      return (WarmUpWebViewReporter) warmUpWebViewReporterProvider.get();
    }

    @Override
    public WebAmReporter getWebAmReporter() {
      return (WebAmReporter) webAmReporterProvider.get();
    }

    @Override
    public WebAuthN getWebAuthN() {
      return (WebAuthN) provideWebAuthNClientProvider.get();
    }

    @Override
    public WebCardEventSender getWebCardEventSender() {
      return (WebCardEventSender) webCardEventSenderProvider.get();
    }

    @Override
    public PushReporter getWebCardReporter() {
      return (PushReporter) webCardReporterProvider.get();
    }

    /**
     * Unlike the other getters, this builds a new WebCaseFactory on every call. Only the chooser
     * comes from a field, so callers should not expect the same factory instance twice.
     */
    @Override
    public WebCaseFactory getWebCaseFactory() {
      return new WebCaseFactory((BackendClientChooser) provideBackendClientChooserProvider.get());
    }
  }

  /**
   * Menu graph for the user menu activity. Everything is wired once in the constructor from the
   * UserMenuActivityModule, and the three getters only read the result.
   */
  private static final class UserMenuActivityComponentImpl implements MenuComponent {
    private Ai.a_2 getPropertiesProvider;

    private final UserMenuActivityComponentImpl userMenuActivityComponentImpl = this;

    private Ai.a_2 slothStringRepositoryImplProvider;

    private Ai.a_2 slothDebugInformationDelegateImplProvider;

    private Ai.a_2 slothNetworkStatusProvider;

    private Ai.a_2 userMenuWishConsumerProvider;

    private Ai.a_2 getStringRepositoryProvider;

    private Ai.a_2 userMenuActivityUiProvider;

    private Ai.a_2 userMenuSlothSlabProvider;

    private Ai.a_2 userMenuUiControllerProvider;

    private Ai.a_2 slothSslErrorHandlerProvider;

    private Ai.a_2 userMenuSlothDependenciesFactoryProvider;

    private Ai.a_2 getProgressPropertiesProvider;

    private Ai.a_2 baseSlothUiSettingsProvider;

    private Ai.a_2 getActivityProvider;

    private Ai.a_2 userMenuMessageMapperProvider;

    private Ai.a_2 provideUserMenuRequestsProcessorProvider;

    private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

    /**
     * The global component must be stored before initialize runs, because initialize reads its
     * fields. Swapping these two lines throws NullPointerException.
     */
    private UserMenuActivityComponentImpl(PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl,
        UserMenuActivityModule userMenuActivityModuleParam) {
      this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImpl;
      initialize(userMenuActivityModuleParam);

    }

    /**
     * Each factory receives field values at the moment it is called, so every field must be
     * assigned above its first use. Moving a line below a dependent line passes null into that
     * factory.
     */
    private void initialize(final UserMenuActivityModule userMenuActivityModuleParam) {
      // Assigned first because most of the later factories take the activity field.
      this.getActivityProvider = oi.d_2.b(MenuActivityFactory.a(userMenuActivityModuleParam));
      this.slothStringRepositoryImplProvider = ViewModelFactory.a(UiStringsFactory.a());
      this.slothDebugInformationDelegateImplProvider = UiHelperFactory.a(passportProcessGlobalComponentImpl.provideDebugInfoUtilProvider);
      this.slothNetworkStatusProvider = BouncerDispatcherFactory.a(getActivityProvider, passportProcessGlobalComponentImpl.provideCoroutineScopesProvider);
      this.slothSslErrorHandlerProvider = ContextDependencyFactory.a(passportProcessGlobalComponentImpl.setApplicationContextProvider);
      // All seven arguments must already be set. Four come from the lines just above, and three
      // come from the global component.
      this.userMenuSlothDependenciesFactoryProvider = MenuControllerFactory.a(getActivityProvider, slothStringRepositoryImplProvider, passportProcessGlobalComponentImpl.provideCoroutineScopesProvider, slothDebugInformationDelegateImplProvider, slothNetworkStatusProvider, passportProcessGlobalComponentImpl.applicationDetailsProviderImplProvider, slothSslErrorHandlerProvider);
      this.getProgressPropertiesProvider = oi.d_2.b(MenuPropertiesFactory.a(userMenuActivityModuleParam));
      // Depends on getProgressPropertiesProvider from the line above.
      this.baseSlothUiSettingsProvider = oi.d_2.b(BaseSlothUiSettingsFactory.a(getProgressPropertiesProvider, SlothThemeFactory.a(), passportProcessGlobalComponentImpl.setPropertiesProvider));
      this.userMenuWishConsumerProvider = oi.d_2.b(MenuActivityViewFactory.a(getActivityProvider));
      this.userMenuSlothSlabProvider = oi.d_2.b(MenuRouterFactory.a(userMenuSlothDependenciesFactoryProvider, baseSlothUiSettingsProvider, userMenuWishConsumerProvider));
      // Reuses the string repository from 152 together with the module, so 152 must come first.
      this.getStringRepositoryProvider = oi.d_2.b(MenuStringFactory.a(userMenuActivityModuleParam, slothStringRepositoryImplProvider));
      // Chain order is slab (160), then UI (162), then UI controller (163). Each step takes the
      // one before it.
      this.userMenuActivityUiProvider = oi.d_2.b(MenuPresenterFactory.a(userMenuSlothSlabProvider, getActivityProvider, getStringRepositoryProvider));
      this.userMenuUiControllerProvider = oi.d_2.b(MenuUiControllerFactory.a(userMenuActivityUiProvider, getStringRepositoryProvider));
      this.userMenuMessageMapperProvider = oi.d_2.b(MenuModuleFactory.a());
      // Needs the message mapper assigned on 164.
      this.provideUserMenuRequestsProcessorProvider = oi.d_2.b(MenuRequestsProcessorFactory.a(userMenuActivityModuleParam, userMenuMessageMapperProvider));
      // Nothing in initialize reads this field; only getUserMenuProperties does. Its position
      // therefore only has to stay inside initialize.
      this.getPropertiesProvider = oi.d_2.b(UserMenuPropertiesFactory.a(userMenuActivityModuleParam));
    }

    @Override
    public UserIdCommunicator getUserMenuRequestsProcessor() {
      return (UserIdCommunicator) provideUserMenuRequestsProcessorProvider.get();
    }

    @Override
    public UserMenuButtons getUiController() {
      return (UserMenuButtons) userMenuUiControllerProvider.get();
    }

    @Override
    public UserMenuProperties getUserMenuProperties() {
      return (UserMenuProperties) getPropertiesProvider.get();
    }
  }

  /**
   * Graph for the set-current-account activity. It exposes a web slab, a loader and the challenge
   * UI, all built from SetCurrentAccountDependencies.
   */
  private static final class SetCurrentAccountActivityComponentImpl implements SetCurrentAccountActivityComponent {
    private Ai.a_2 getProgressPropertiesProvider;

    private final SetCurrentAccountActivityComponentImpl setCurrentAccountActivityComponentImpl = this;

    private Ai.a_2 webViewUiProvider;

    private Ai.a_2 getActivityProvider;

    private Ai.a_2 webViewControllerProvider;

    private Ai.a_2 webUrlCheckerProvider;

    private Ai.a_2 webViewSlabProvider;

    private Ai.a_2 challengeUiProvider;

    private Ai.a_2 loadingUiProvider;

    private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

    private SetCurrentAccountActivityComponentImpl(PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl,
        SetCurrentAccountDependencies setCurrentAccountDependenciesParam) {
      this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImpl;
      initialize(setCurrentAccountDependenciesParam);

    }

    /**
     * Same rule as the menu graph: a field must be assigned before any later factory takes it.
     */
    private void initialize(final SetCurrentAccountDependencies setCurrentAccountDependenciesParam) {
      this.getActivityProvider = oi.d_2.b(GetActivityFactory.a(setCurrentAccountDependenciesParam));
      this.getProgressPropertiesProvider = oi.d_2.b(ChangeCurrentPropertiesFactory.a(setCurrentAccountDependenciesParam));
      // The web view UI feeds both the controller (217) and the slab (219), so it must come before
      // both of them.
      this.webViewUiProvider = oi.d_2.b(WebViewUiFactory.a(passportProcessGlobalComponentImpl.setPropertiesProvider, getActivityProvider, getProgressPropertiesProvider));
      this.webViewControllerProvider = oi.d_2.b(WebViewControllerFactory.a(webViewUiProvider));
      // The URL checker is built on the global component's checker rather than on anything
      // activity-specific.
      this.webUrlCheckerProvider = WebUrlCheckerFactory.a(passportProcessGlobalComponentImpl.urlCheckerProvider);
      // The slab takes five arguments: three from this graph, the event reporter from the global
      // component, and the checker from 218.
      this.webViewSlabProvider = oi.d_2.b(WebViewSlabFactory.a(webViewUiProvider, getActivityProvider, webViewControllerProvider, passportProcessGlobalComponentImpl.provideEventReporterProvider, webUrlCheckerProvider));
      this.challengeUiProvider = oi.d_2.b(ChallengeUiFactory.a(getActivityProvider));
      // The loader shares getProgressPropertiesProvider with the web view UI, so both see the same
      // progress properties.
      this.loadingUiProvider = oi.d_2.b(LoadingUiFactory.a(getActivityProvider, passportProcessGlobalComponentImpl.setPropertiesProvider, getProgressPropertiesProvider));
    }

    @Override
    public WebViewLoader getWebSlab() {
      return (WebViewLoader) webViewSlabProvider.get();
    }

    @Override
    public ProgressSlab getLoader() {
      return (ProgressSlab) loadingUiProvider.get();
    }

    @Override
    public ChallengeActivityHelper getUi() {
      return (ChallengeActivityHelper) challengeUiProvider.get();
    }
  }

  /**
   * Graph for the delete-forever activity. Its web view and loader wiring mirrors the
   * set-current-account graph. It adds a separate sloth chain (299–309) built from
   * DeleteForeverDependencies.
   */
  private static final class DeleteForeverActivityComponentImpl implements DeleteChallengeDependencies {
    private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

    private final DeleteForeverActivityComponentImpl deleteForeverActivityComponentImpl = this;

    private Ai.a_2 webViewUiProvider;

    private Ai.a_2 getActivityProvider;

    private Ai.a_2 webViewControllerProvider;

    private Ai.a_2 webUrlCheckerProvider;

    private Ai.a_2 webViewSlabProvider;

    private Ai.a_2 challengeUiProvider;

    private Ai.a_2 loadingUiProvider;

    private Ai.a_2 slothStringRepositoryImplProvider;

    private Ai.a_2 slothDebugInformationDelegateImplProvider;

    private Ai.a_2 slothNetworkStatusProvider;

    private Ai.a_2 slothSslErrorHandlerProvider;

    private Ai.a_2 slothUiDependenciesFactoryProvider;

    private Ai.a_2 getProgressPropertiesProvider;

    private Ai.a_2 baseSlothUiSettingsProvider;

    private Ai.a_2 standaloneWishConsumerProvider;

    private Ai.a_2 provideSlothWebViewSettingsProvider;

    private Ai.a_2 getPropertiesProvider;

    private Ai.a_2 deleteForeverSlothSlabProvider;

    private Ai.a_2 deleteForeverSlothUiProvider;

    private DeleteForeverActivityComponentImpl(PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl,
        DeleteForeverDependencies deleteForeverDependenciesParam) {
      this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImpl;
      initialize(deleteForeverDependenciesParam);

    }

    private void initialize(final DeleteForeverDependencies deleteForeverDependenciesParam) {
      this.getActivityProvider = oi.d_2.b(GetActivityFactory.a(deleteForeverDependenciesParam));
      this.getProgressPropertiesProvider = oi.d_2.b(DeleteProgressPropertiesFactory.a(deleteForeverDependenciesParam));
      this.webViewUiProvider = oi.d_2.b(WebViewUiFactory.a(passportProcessGlobalComponentImpl.setPropertiesProvider, getActivityProvider, getProgressPropertiesProvider));
      this.webViewControllerProvider = oi.d_2.b(WebViewControllerFactory.a(webViewUiProvider));
      this.webUrlCheckerProvider = WebUrlCheckerFactory.a(passportProcessGlobalComponentImpl.urlCheckerProvider);
      this.webViewSlabProvider = oi.d_2.b(WebViewSlabFactory.a(webViewUiProvider, getActivityProvider, webViewControllerProvider, passportProcessGlobalComponentImpl.provideEventReporterProvider, webUrlCheckerProvider));
      this.challengeUiProvider = oi.d_2.b(ChallengeUiFactory.a(getActivityProvider));
      this.loadingUiProvider = oi.d_2.b(LoadingUiFactory.a(getActivityProvider, passportProcessGlobalComponentImpl.setPropertiesProvider, getProgressPropertiesProvider));
      this.slothStringRepositoryImplProvider = ViewModelFactory.a(UiStringsFactory.a());
      this.slothDebugInformationDelegateImplProvider = UiHelperFactory.a(passportProcessGlobalComponentImpl.provideDebugInfoUtilProvider);
      this.slothNetworkStatusProvider = BouncerDispatcherFactory.a(getActivityProvider, passportProcessGlobalComponentImpl.provideCoroutineScopesProvider);
      this.slothSslErrorHandlerProvider = ContextDependencyFactory.a(passportProcessGlobalComponentImpl.setApplicationContextProvider);
      // This takes the same seven inputs as the menu graph's dependencies factory, but goes
      // through SlothPresenterFactory. All seven must be assigned above.
      this.slothUiDependenciesFactoryProvider = SlothPresenterFactory.a(getActivityProvider, slothStringRepositoryImplProvider, passportProcessGlobalComponentImpl.provideCoroutineScopesProvider, slothDebugInformationDelegateImplProvider, slothNetworkStatusProvider, passportProcessGlobalComponentImpl.applicationDetailsProviderImplProvider, slothSslErrorHandlerProvider);
      this.baseSlothUiSettingsProvider = oi.d_2.b(BaseSlothUiSettingsFactory.a(getProgressPropertiesProvider, SlothThemeFactory.a(), passportProcessGlobalComponentImpl.setPropertiesProvider));
      this.standaloneWishConsumerProvider = oi.d_2.b(ActivityScopedFactory.a(getActivityProvider));
      // Must come before 307, because the web view settings factory takes this field as well as
      // the dependencies.
      this.getPropertiesProvider = oi.d_2.b(DeleteConfigFactory.a(deleteForeverDependenciesParam));
      this.provideSlothWebViewSettingsProvider = oi.d_2.b(DeleteSlothDependenciesFactory.a(deleteForeverDependenciesParam, getPropertiesProvider));
      // The slab needs the fields from 303, 304, 305 and 307. The UI on 309 then wraps this slab,
      // so the order is fixed.
      this.deleteForeverSlothSlabProvider = oi.d_2.b(DeleteSlothViewModelFactory.a(slothUiDependenciesFactoryProvider, baseSlothUiSettingsProvider, standaloneWishConsumerProvider, provideSlothWebViewSettingsProvider));
      this.deleteForeverSlothUiProvider = oi.d_2.b(DeleteUiFactory.a(deleteForeverSlothSlabProvider));
    }

    @Override
    public DeleteSlabAdapter getDeleteForeverSlothUi() {
      return (DeleteSlabAdapter) deleteForeverSlothUiProvider.get();
    }

    @Override
    public WebViewLoader getWebSlab() {
      return (WebViewLoader) webViewSlabProvider.get();
    }

    @Override
    public ChallengeFeatureProperties getProperties() {
      return (ChallengeFeatureProperties) getPropertiesProvider.get();
    }

    /**
     * The use case is read directly from the global component, so every delete activity gets it
     * from the same process-wide field rather than from this graph.
     */
    @Override
    public GetMasterAccountUseCase getGetLocationIdUseCase() {
      return (GetMasterAccountUseCase) passportProcessGlobalComponentImpl.getLocationIdUseCaseProvider.get();
    }

    @Override
    public ProgressSlab getLoader() {
      return (ProgressSlab) loadingUiProvider.get();
    }

    @Override
    public ChallengeActivityHelper getUi() {
      return (ChallengeActivityHelper) challengeUiProvider.get();
    }
  }
}
