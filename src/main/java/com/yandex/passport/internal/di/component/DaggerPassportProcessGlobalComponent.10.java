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
    private javax.inject.Provider provideBackendClientChooserProvider;

    private javax.inject.Provider provideWebAuthNClientProvider;

    private javax.inject.Provider warmUpWebViewReporterProvider;

    private javax.inject.Provider webAmReporterProvider;

    private javax.inject.Provider webCardEventSenderProvider;

    private javax.inject.Provider webCardReporterProvider;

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
    private javax.inject.Provider getPropertiesProvider;

    private final UserMenuActivityComponentImpl userMenuActivityComponentImpl = this;

    private javax.inject.Provider slothStringRepositoryImplProvider;

    private javax.inject.Provider slothDebugInformationDelegateImplProvider;

    private javax.inject.Provider slothNetworkStatusProvider;

    private javax.inject.Provider userMenuWishConsumerProvider;

    private javax.inject.Provider getStringRepositoryProvider;

    private javax.inject.Provider userMenuActivityUiProvider;

    private javax.inject.Provider userMenuSlothSlabProvider;

    private javax.inject.Provider userMenuUiControllerProvider;

    private javax.inject.Provider slothSslErrorHandlerProvider;

    private javax.inject.Provider userMenuSlothDependenciesFactoryProvider;

    private javax.inject.Provider getProgressPropertiesProvider;

    private javax.inject.Provider baseSlothUiSettingsProvider;

    private javax.inject.Provider getActivityProvider;

    private javax.inject.Provider userMenuMessageMapperProvider;

    private javax.inject.Provider provideUserMenuRequestsProcessorProvider;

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
      this.getActivityProvider = dagger.internal.DoubleCheck.provider(MenuActivityFactory.a(userMenuActivityModuleParam));
      this.slothStringRepositoryImplProvider = ViewModelFactory.a(UiStringsFactory.a());
      this.slothDebugInformationDelegateImplProvider = UiHelperFactory.a(passportProcessGlobalComponentImpl.provideDebugInfoUtilProvider);
      this.slothNetworkStatusProvider = BouncerDispatcherFactory.a(getActivityProvider, passportProcessGlobalComponentImpl.provideCoroutineScopesProvider);
      this.slothSslErrorHandlerProvider = ContextDependencyFactory.a(passportProcessGlobalComponentImpl.setApplicationContextProvider);
      // All seven arguments must already be set. Four come from the lines just above, and three
      // come from the global component.
      this.userMenuSlothDependenciesFactoryProvider = MenuControllerFactory.a(getActivityProvider, slothStringRepositoryImplProvider, passportProcessGlobalComponentImpl.provideCoroutineScopesProvider, slothDebugInformationDelegateImplProvider, slothNetworkStatusProvider, passportProcessGlobalComponentImpl.applicationDetailsProviderImplProvider, slothSslErrorHandlerProvider);
      this.getProgressPropertiesProvider = dagger.internal.DoubleCheck.provider(MenuPropertiesFactory.a(userMenuActivityModuleParam));
      // Depends on getProgressPropertiesProvider from the line above.
      this.baseSlothUiSettingsProvider = dagger.internal.DoubleCheck.provider(BaseSlothUiSettingsFactory.a(getProgressPropertiesProvider, SlothThemeFactory.a(), passportProcessGlobalComponentImpl.setPropertiesProvider));
      this.userMenuWishConsumerProvider = dagger.internal.DoubleCheck.provider(MenuActivityViewFactory.a(getActivityProvider));
      this.userMenuSlothSlabProvider = dagger.internal.DoubleCheck.provider(MenuRouterFactory.a(userMenuSlothDependenciesFactoryProvider, baseSlothUiSettingsProvider, userMenuWishConsumerProvider));
      // Reuses the string repository from 152 together with the module, so 152 must come first.
      this.getStringRepositoryProvider = dagger.internal.DoubleCheck.provider(MenuStringFactory.a(userMenuActivityModuleParam, slothStringRepositoryImplProvider));
      // Chain order is slab (160), then UI (162), then UI controller (163). Each step takes the
      // one before it.
      this.userMenuActivityUiProvider = dagger.internal.DoubleCheck.provider(MenuPresenterFactory.a(userMenuSlothSlabProvider, getActivityProvider, getStringRepositoryProvider));
      this.userMenuUiControllerProvider = dagger.internal.DoubleCheck.provider(MenuUiControllerFactory.a(userMenuActivityUiProvider, getStringRepositoryProvider));
      this.userMenuMessageMapperProvider = dagger.internal.DoubleCheck.provider(MenuModuleFactory.a());
      // Needs the message mapper assigned on 164.
      this.provideUserMenuRequestsProcessorProvider = dagger.internal.DoubleCheck.provider(MenuRequestsProcessorFactory.a(userMenuActivityModuleParam, userMenuMessageMapperProvider));
      // Nothing in initialize reads this field; only getUserMenuProperties does. Its position
      // therefore only has to stay inside initialize.
      this.getPropertiesProvider = dagger.internal.DoubleCheck.provider(UserMenuPropertiesFactory.a(userMenuActivityModuleParam));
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
    private javax.inject.Provider getProgressPropertiesProvider;

    private final SetCurrentAccountActivityComponentImpl setCurrentAccountActivityComponentImpl = this;

    private javax.inject.Provider webViewUiProvider;

    private javax.inject.Provider getActivityProvider;

    private javax.inject.Provider webViewControllerProvider;

    private javax.inject.Provider webUrlCheckerProvider;

    private javax.inject.Provider webViewSlabProvider;

    private javax.inject.Provider challengeUiProvider;

    private javax.inject.Provider loadingUiProvider;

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
      this.getActivityProvider = dagger.internal.DoubleCheck.provider(GetActivityFactory.a(setCurrentAccountDependenciesParam));
      this.getProgressPropertiesProvider = dagger.internal.DoubleCheck.provider(ChangeCurrentPropertiesFactory.a(setCurrentAccountDependenciesParam));
      // The web view UI feeds both the controller (217) and the slab (219), so it must come before
      // both of them.
      this.webViewUiProvider = dagger.internal.DoubleCheck.provider(WebViewUiFactory.a(passportProcessGlobalComponentImpl.setPropertiesProvider, getActivityProvider, getProgressPropertiesProvider));
      this.webViewControllerProvider = dagger.internal.DoubleCheck.provider(WebViewControllerFactory.a(webViewUiProvider));
      // The URL checker is built on the global component's checker rather than on anything
      // activity-specific.
      this.webUrlCheckerProvider = WebUrlCheckerFactory.a(passportProcessGlobalComponentImpl.urlCheckerProvider);
      // The slab takes five arguments: three from this graph, the event reporter from the global
      // component, and the checker from 218.
      this.webViewSlabProvider = dagger.internal.DoubleCheck.provider(WebViewSlabFactory.a(webViewUiProvider, getActivityProvider, webViewControllerProvider, passportProcessGlobalComponentImpl.provideEventReporterProvider, webUrlCheckerProvider));
      this.challengeUiProvider = dagger.internal.DoubleCheck.provider(ChallengeUiFactory.a(getActivityProvider));
      // The loader shares getProgressPropertiesProvider with the web view UI, so both see the same
      // progress properties.
      this.loadingUiProvider = dagger.internal.DoubleCheck.provider(LoadingUiFactory.a(getActivityProvider, passportProcessGlobalComponentImpl.setPropertiesProvider, getProgressPropertiesProvider));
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

    private javax.inject.Provider webViewUiProvider;

    private javax.inject.Provider getActivityProvider;

    private javax.inject.Provider webViewControllerProvider;

    private javax.inject.Provider webUrlCheckerProvider;

    private javax.inject.Provider webViewSlabProvider;

    private javax.inject.Provider challengeUiProvider;

    private javax.inject.Provider loadingUiProvider;

    private javax.inject.Provider slothStringRepositoryImplProvider;

    private javax.inject.Provider slothDebugInformationDelegateImplProvider;

    private javax.inject.Provider slothNetworkStatusProvider;

    private javax.inject.Provider slothSslErrorHandlerProvider;

    private javax.inject.Provider slothUiDependenciesFactoryProvider;

    private javax.inject.Provider getProgressPropertiesProvider;

    private javax.inject.Provider baseSlothUiSettingsProvider;

    private javax.inject.Provider standaloneWishConsumerProvider;

    private javax.inject.Provider provideSlothWebViewSettingsProvider;

    private javax.inject.Provider getPropertiesProvider;

    private javax.inject.Provider deleteForeverSlothSlabProvider;

    private javax.inject.Provider deleteForeverSlothUiProvider;

    private DeleteForeverActivityComponentImpl(PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl,
        DeleteForeverDependencies deleteForeverDependenciesParam) {
      this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImpl;
      initialize(deleteForeverDependenciesParam);

    }

    private void initialize(final DeleteForeverDependencies deleteForeverDependenciesParam) {
      this.getActivityProvider = dagger.internal.DoubleCheck.provider(GetActivityFactory.a(deleteForeverDependenciesParam));
      this.getProgressPropertiesProvider = dagger.internal.DoubleCheck.provider(DeleteProgressPropertiesFactory.a(deleteForeverDependenciesParam));
      this.webViewUiProvider = dagger.internal.DoubleCheck.provider(WebViewUiFactory.a(passportProcessGlobalComponentImpl.setPropertiesProvider, getActivityProvider, getProgressPropertiesProvider));
      this.webViewControllerProvider = dagger.internal.DoubleCheck.provider(WebViewControllerFactory.a(webViewUiProvider));
      this.webUrlCheckerProvider = WebUrlCheckerFactory.a(passportProcessGlobalComponentImpl.urlCheckerProvider);
      this.webViewSlabProvider = dagger.internal.DoubleCheck.provider(WebViewSlabFactory.a(webViewUiProvider, getActivityProvider, webViewControllerProvider, passportProcessGlobalComponentImpl.provideEventReporterProvider, webUrlCheckerProvider));
      this.challengeUiProvider = dagger.internal.DoubleCheck.provider(ChallengeUiFactory.a(getActivityProvider));
      this.loadingUiProvider = dagger.internal.DoubleCheck.provider(LoadingUiFactory.a(getActivityProvider, passportProcessGlobalComponentImpl.setPropertiesProvider, getProgressPropertiesProvider));
      this.slothStringRepositoryImplProvider = ViewModelFactory.a(UiStringsFactory.a());
      this.slothDebugInformationDelegateImplProvider = UiHelperFactory.a(passportProcessGlobalComponentImpl.provideDebugInfoUtilProvider);
      this.slothNetworkStatusProvider = BouncerDispatcherFactory.a(getActivityProvider, passportProcessGlobalComponentImpl.provideCoroutineScopesProvider);
      this.slothSslErrorHandlerProvider = ContextDependencyFactory.a(passportProcessGlobalComponentImpl.setApplicationContextProvider);
      // This takes the same seven inputs as the menu graph's dependencies factory, but goes
      // through SlothPresenterFactory. All seven must be assigned above.
      this.slothUiDependenciesFactoryProvider = SlothPresenterFactory.a(getActivityProvider, slothStringRepositoryImplProvider, passportProcessGlobalComponentImpl.provideCoroutineScopesProvider, slothDebugInformationDelegateImplProvider, slothNetworkStatusProvider, passportProcessGlobalComponentImpl.applicationDetailsProviderImplProvider, slothSslErrorHandlerProvider);
      this.baseSlothUiSettingsProvider = dagger.internal.DoubleCheck.provider(BaseSlothUiSettingsFactory.a(getProgressPropertiesProvider, SlothThemeFactory.a(), passportProcessGlobalComponentImpl.setPropertiesProvider));
      this.standaloneWishConsumerProvider = dagger.internal.DoubleCheck.provider(ActivityScopedFactory.a(getActivityProvider));
      // Must come before 307, because the web view settings factory takes this field as well as
      // the dependencies.
      this.getPropertiesProvider = dagger.internal.DoubleCheck.provider(DeleteConfigFactory.a(deleteForeverDependenciesParam));
      this.provideSlothWebViewSettingsProvider = dagger.internal.DoubleCheck.provider(DeleteSlothDependenciesFactory.a(deleteForeverDependenciesParam, getPropertiesProvider));
      // The slab needs the fields from 303, 304, 305 and 307. The UI on 309 then wraps this slab,
      // so the order is fixed.
      this.deleteForeverSlothSlabProvider = dagger.internal.DoubleCheck.provider(DeleteSlothViewModelFactory.a(slothUiDependenciesFactoryProvider, baseSlothUiSettingsProvider, standaloneWishConsumerProvider, provideSlothWebViewSettingsProvider));
      this.deleteForeverSlothUiProvider = dagger.internal.DoubleCheck.provider(DeleteUiFactory.a(deleteForeverSlothSlabProvider));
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
