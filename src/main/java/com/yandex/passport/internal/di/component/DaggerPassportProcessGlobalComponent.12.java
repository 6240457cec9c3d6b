package com.yandex.passport.internal.di.component;

import com.yandex.passport.internal.ui.UiModule_ProvideStringRepositoryFactory;
import com.yandex.passport.internal.ui.bouncer.BouncerModule.BouncerModelModule;
import com.yandex.passport.internal.ui.bouncer.ReporterFromLoaderProvider;
import com.yandex.passport.internal.ui.bouncer.model.BouncerDispatcherFactory;
import com.yandex.passport.internal.ui.bouncer.model.BouncerEventModelFactory;
import com.yandex.passport.internal.ui.bouncer.model.BouncerModelHolder;
import com.yandex.passport.internal.ui.bouncer.model.BouncerRepositoryFactory;
import com.yandex.passport.internal.ui.bouncer.model.BouncerStore;
import com.yandex.passport.internal.ui.bouncer.model.BouncerViewModelFactory;
import com.yandex.passport.internal.ui.bouncer.model.ModelSingletonFactory;
import com.yandex.passport.internal.ui.bouncer.model.StateSingletonFactory;
import com.yandex.passport.internal.ui.bouncer.model.sloth.SlothSessionFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.AccountMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.AccountsSyncMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.AccountsUiMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.AuthFlowMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.BadgeMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.BouncerMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.BouncerStateMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.ChallengeMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.DefaultMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.ErrorMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.NetworkMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.ProgressMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.PropertiesAccountMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.PropertiesMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.ReportMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.ReporterMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.SimpleMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.SlothMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.StubMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.UiUseCaseMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.UpgradeMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.UseCaseMiddlewareFactory;
import com.yandex.passport.internal.ui.sloth.ActivityFactory;
import com.yandex.passport.internal.ui.sloth.ActivityScopedFactory;
import com.yandex.passport.internal.ui.sloth.ContextDependencyFactory;
import com.yandex.passport.internal.ui.sloth.ParamsFactory;
import com.yandex.passport.internal.ui.sloth.SlothActivityParams;
import com.yandex.passport.internal.ui.sloth.SlothHost;
import com.yandex.passport.internal.ui.sloth.SlothPresenterFactory;
import com.yandex.passport.internal.ui.sloth.SlothSlabAdapter;
import com.yandex.passport.internal.ui.sloth.TemplateFactory;
import com.yandex.passport.internal.ui.sloth.UiDependenciesFactory;
import com.yandex.passport.internal.ui.sloth.UiHelperFactory;
import com.yandex.passport.internal.ui.sloth.ViewFactory;
import com.yandex.passport.internal.ui.sloth.ViewModelFactory;
import com.yandex.passport.internal.usecase.ui.FindMasterUidAccountUseCaseFactory;
import com.yandex.passport.internal.usecase.ui.FlagsFactory;
import com.yandex.passport.internal.usecase.ui.GetChildrenInfoUseCase_Factory;
import com.yandex.passport.internal.usecase.ui.LoginFactory;
import com.yandex.passport.sloth.data.SlothParams;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Each nested component reads provider fields from the PassportProcessGlobalComponentImpl it is
 * built with, so those fields must already be set when a nested component is constructed.
 */
public final class DaggerPassportProcessGlobalComponent {

  /**
   * Sloth host for one SlothActivityParams. Every DoubleCheck provider below caches per instance
   * of this class, so two instances built from equal params still get separate activity, slab and
   * UI objects.
   */
  private static final class StandaloneSlothComponentImpl implements SlothHost {

    private Provider getActivityProvider;

    private Provider slothStringRepositoryImplProvider;

    private Provider slothDebugInformationDelegateImplProvider;

    private Provider slothNetworkStatusProvider;

    private Provider slothSslErrorHandlerProvider;

    private Provider slothUiDependenciesFactoryProvider;

    private Provider standaloneWishConsumerProvider;

    private Provider provideSlothUiSettingsProvider;

    private Provider standaloneSlothSlabProvider;

    private Provider standaloneSlothUiProvider;

    private Provider getParametersProvider;

    private final StandaloneSlothComponentImpl standaloneSlothComponentImpl = this;

    private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

    private StandaloneSlothComponentImpl(final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImplParam,
        final SlothActivityParams paramsParam) {
      // The parent must be stored before initialize runs, because initialize reads its provider
      // fields; swapping these two lines would throw NullPointerException.
      this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImplParam;
      initialize(paramsParam);
    }

    /**
     * Providers are wired in dependency order. Each factory receives the Provider objects as they
     * are at that moment, so one passed in before its field is assigned would be captured as null.
     * Only the order here matters, not the field declaration order above.
     */
    private void initialize(final SlothActivityParams paramsParam) {
      // Cached, so the network status provider, the UI dependencies provider and the wish consumer
      // all receive one shared activity-derived object.
      this.getActivityProvider =
          DoubleCheck.provider(ActivityFactory.create(paramsParam));

      // Not wrapped in DoubleCheck, so no caching is added here and each get() goes straight to
      // the factory. The same holds for the next three providers and for
      // slothUiDependenciesFactoryProvider.
      this.slothStringRepositoryImplProvider =
          ViewModelFactory.create(UiModule_ProvideStringRepositoryFactory.create());

      this.slothDebugInformationDelegateImplProvider =
          UiHelperFactory.create(passportProcessGlobalComponentImpl.provideDebugInfoUtilProvider);

      this.slothNetworkStatusProvider =
          BouncerDispatcherFactory.create(
              getActivityProvider,
              passportProcessGlobalComponentImpl.provideCoroutineScopesProvider);

      this.slothSslErrorHandlerProvider =
          ContextDependencyFactory.create(passportProcessGlobalComponentImpl.setApplicationContextProvider);

      // Must come after all six local providers it takes. It is reached only through
      // standaloneSlothSlabProvider, which caches what it builds.
      this.slothUiDependenciesFactoryProvider =
          SlothPresenterFactory.create(
              getActivityProvider,
              slothStringRepositoryImplProvider,
              passportProcessGlobalComponentImpl.provideCoroutineScopesProvider,
              slothDebugInformationDelegateImplProvider,
              slothNetworkStatusProvider,
              passportProcessGlobalComponentImpl.applicationDetailsProviderImplProvider,
              slothSslErrorHandlerProvider);

      this.standaloneWishConsumerProvider =
          DoubleCheck.provider(ActivityScopedFactory.create(getActivityProvider));

      // Built from the same paramsParam that feeds getActivityProvider and getParametersProvider.
      this.provideSlothUiSettingsProvider =
          DoubleCheck.provider(
              UiDependenciesFactory.create(
                  paramsParam, passportProcessGlobalComponentImpl.setPropertiesProvider));

      // Caching the slab means every getUi() caller works against one slab for the life of this
      // component.
      this.standaloneSlothSlabProvider =
          DoubleCheck.provider(
              TemplateFactory.create(
                  slothUiDependenciesFactoryProvider,
                  standaloneWishConsumerProvider,
                  provideSlothUiSettingsProvider));

      // getUi() returns this cached object, so repeated calls yield the same adapter.
      this.standaloneSlothUiProvider =
          DoubleCheck.provider(ViewFactory.create(standaloneSlothSlabProvider));

      this.getParametersProvider =
          DoubleCheck.provider(ParamsFactory.create(paramsParam));
    }

    @Override
    public SlothSlabAdapter getUi() {
      // The providers are raw, so get() returns Object; this cast throws ClassCastException if the
      // bound factory produces something other than a SlothSlabAdapter.
      return (SlothSlabAdapter) standaloneSlothUiProvider.get();
    }

    @Override
    public SlothParams getParams() {
      // Returns the same cached object on every call; the cast fails at runtime if the factory's
      // product is not a SlothParams.
      return (SlothParams) getParametersProvider.get();
    }
  }

  /**
   * Bouncer model graph for one BouncerModelModule. Cached singletons are per instance of this
   * class.
   */
  private static final class BouncerModelComponentImpl implements BouncerModelHolder {

    private Provider bouncerReducerProvider;

    private Provider deleteAccountActorProvider;

    private Provider findMasterUidAccountUseCaseProvider;

    private Provider authByMuidTokenUseCaseProvider;

    private Provider getClientTokenActorProvider;

    private Provider verifyResultActorProvider;

    private Provider finishRegistrationActorProvider;

    private Provider processEventActorProvider;

    private Provider routeActorProvider;

    private Provider restartActorProvider;

    private Provider reloginActorProvider;

    private Provider selectAccountByUidActorProvider;

    private Provider bouncerActorsProvider;

    private Provider getChildrenInfoUseCaseProvider;

    private Provider loadAccountsMiddlewareProvider;

    private Provider accountSortUseCaseProvider;

    private Provider sortAccountsMiddlewareProvider;

    private Provider selectAccountMiddlewareProvider;

    private Provider showMansionMiddlewareProvider;

    private Provider slothSessionFactoryProvider;

    private Provider startSlothMiddlewareProvider;

    private Provider processFallbackResultMiddlewareProvider;

    private Provider challengeStartMiddlewareProvider;

    private Provider challengeFinishMiddlewareProvider;

    private Provider setCurrentAccountMiddlewareProvider;

    private Provider deleteBlockedMiddlewareProvider;

    private Provider checkConnectionMiddlewareProvider;

    private Provider bouncerMiddlewaresProvider;

    private Provider bouncerWishMapperProvider;

    private Provider bouncerModelProvider;

    private final BouncerModelComponentImpl bouncerModelComponentImpl = this;

    private Provider bouncerEventsProvider;

    private Provider getTimeTrackerProvider;

    private Provider additionalInfoSaverProvider;

    private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

    private BouncerModelComponentImpl(final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImplParam,
        final BouncerModelModule bouncerModelModuleParamParam) {
      // The parent must be stored before initialize runs, because initialize reads its provider
      // fields.
      this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImplParam;
      initialize(bouncerModelModuleParamParam);
    }

    /**
     * Initialization order is what counts here. bouncerEventsProvider is declared after
     * bouncerModelProvider but must be assigned before startSlothMiddlewareProvider,
     * processFallbackResultMiddlewareProvider and bouncerModelProvider, which all capture it.
     */
    private void initialize(final BouncerModelModule bouncerModelModuleParamParam) {
      this.bouncerReducerProvider =
          DoubleCheck.provider(StateSingletonFactory.getInstance());

      this.deleteAccountActorProvider =
          DoubleCheck.provider(
              ProgressMiddlewareFactory.create(
                  passportProcessGlobalComponentImpl.deleteAccountUseCaseProvider));

      // Left uncached. It and authByMuidTokenUseCaseProvider must exist before
      // getClientTokenActorProvider, their only consumer here.
      this.findMasterUidAccountUseCaseProvider =
          FindMasterUidAccountUseCaseFactory.create(
              passportProcessGlobalComponentImpl.provideCoroutineDispatchersProvider,
              passportProcessGlobalComponentImpl.memberAccountRepositoryProvider,
              passportProcessGlobalComponentImpl.provideAccountsRetrieverProvider);

      this.authByMuidTokenUseCaseProvider =
          LoginFactory.create(
              passportProcessGlobalComponentImpl.provideCoroutineDispatchersProvider,
              passportProcessGlobalComponentImpl.checkLocationIdUseCaseProvider,
              passportProcessGlobalComponentImpl.fetchAndSaveMasterAccountUseCaseProvider,
              passportProcessGlobalComponentImpl.getMasterTokenByMemberTokenRequestProvider,
              passportProcessGlobalComponentImpl.environmentDataMapperProvider,
              passportProcessGlobalComponentImpl.masterCredentialsProvider,
              passportProcessGlobalComponentImpl.tokenActionReporterProvider);

      this.getClientTokenActorProvider =
          DoubleCheck.provider(
              AuthFlowMiddlewareFactory.create(
                  passportProcessGlobalComponentImpl.getClientTokenUseCaseProvider,
                  findMasterUidAccountUseCaseProvider,
                  authByMuidTokenUseCaseProvider,
                  passportProcessGlobalComponentImpl.flagRepositoryProvider));

      this.verifyResultActorProvider =
          DoubleCheck.provider(
              NetworkMiddlewareFactory.create(
                  passportProcessGlobalComponentImpl.flagRepositoryProvider,
                  passportProcessGlobalComponentImpl.provideBaseUrlDispatcherProvider,
                  passportProcessGlobalComponentImpl.currentAccountManagerProvider,
                  passportProcessGlobalComponentImpl.accountFilterRepositoryProvider));

      this.finishRegistrationActorProvider =
          DoubleCheck.provider(
              UpgradeMiddlewareFactory.create(
                  passportProcessGlobalComponentImpl.getUpgradeUrlUseCaseProvider,
                  passportProcessGlobalComponentImpl.flagRepositoryProvider,
                  passportProcessGlobalComponentImpl.accountUpgradeReporterProvider));

      this.processEventActorProvider =
          DoubleCheck.provider(
              ReportMiddlewareFactory.create(
                  passportProcessGlobalComponentImpl.bindPhoneNumberReporterProvider));

      this.routeActorProvider =
          DoubleCheck.provider(
              AccountMiddlewareFactory.create(
                  passportProcessGlobalComponentImpl.currentAccountManagerProvider));

      this.restartActorProvider =
          DoubleCheck.provider(SimpleMiddlewareFactory.getInstance());

      this.reloginActorProvider =
          DoubleCheck.provider(
              PropertiesAccountMiddlewareFactory.create(
                  passportProcessGlobalComponentImpl.setPropertiesProvider,
                  passportProcessGlobalComponentImpl.provideAccountsRetrieverProvider,
                  passportProcessGlobalComponentImpl.flagRepositoryProvider));

      this.selectAccountByUidActorProvider =
          DoubleCheck.provider(
              AccountsSyncMiddlewareFactory.create(
                  passportProcessGlobalComponentImpl.provideAccountsRetrieverProvider,
                  passportProcessGlobalComponentImpl.memberAccountRepositoryProvider));

      // All nine actor providers must already be assigned. They are raw Providers of one static
      // type, so passing them in a different order still compiles and only fails at runtime when a
      // mismatched object is used.
      this.bouncerActorsProvider =
          DoubleCheck.provider(
              BouncerMiddlewareFactory.create(
                  deleteAccountActorProvider,
                  getClientTokenActorProvider,
                  verifyResultActorProvider,
                  finishRegistrationActorProvider,
                  processEventActorProvider,
                  routeActorProvider,
                  restartActorProvider,
                  reloginActorProvider,
                  selectAccountByUidActorProvider));

      // Left uncached; must be assigned before loadAccountsMiddlewareProvider, which captures it.
      this.getChildrenInfoUseCaseProvider =
          GetChildrenInfoUseCase_Factory.create(
              passportProcessGlobalComponentImpl.provideCoroutineDispatchersProvider,
              passportProcessGlobalComponentImpl.provideDatabaseHelperProvider);

      this.loadAccountsMiddlewareProvider =
          DoubleCheck.provider(
              BadgeMiddlewareFactory.create(
                  passportProcessGlobalComponentImpl.loadAccountsUseCaseProvider,
                  getChildrenInfoUseCaseProvider,
                  passportProcessGlobalComponentImpl.getAllowedBadgesUseCaseProvider,
                  passportProcessGlobalComponentImpl.getBadgesForAccountUseCaseProvider,
                  passportProcessGlobalComponentImpl.getNotLoggedInMembersUseCaseProvider,
                  passportProcessGlobalComponentImpl.flagRepositoryProvider));

      // Left uncached; must be assigned before sortAccountsMiddlewareProvider, which captures it.
      this.accountSortUseCaseProvider =
          FlagsFactory.create(
              passportProcessGlobalComponentImpl.provideCoroutineDispatchersProvider,
              passportProcessGlobalComponentImpl.flagRepositoryProvider);

      this.sortAccountsMiddlewareProvider =
          DoubleCheck.provider(
              UiUseCaseMiddlewareFactory.create(accountSortUseCaseProvider));

      this.selectAccountMiddlewareProvider =
          DoubleCheck.provider(
              ReporterMiddlewareFactory.create(
                  passportProcessGlobalComponentImpl.badgesReporterProvider));

      this.showMansionMiddlewareProvider =
          DoubleCheck.provider(
              PropertiesMiddlewareFactory.create(
                  passportProcessGlobalComponentImpl.setPropertiesProvider,
                  passportProcessGlobalComponentImpl.flagRepositoryProvider,
                  passportProcessGlobalComponentImpl.bindPhoneNumberReporterProvider));

      this.slothSessionFactoryProvider =
          DoubleCheck.provider(
              SlothSessionFactory.create(
                  passportProcessGlobalComponentImpl.slothDependenciesFactoryProvider,
                  passportProcessGlobalComponentImpl.slothBouncerPerformConfigurationProvider));

      // Set up here, ahead of its declared position, together with the time tracker, because
      // bouncerEventsProvider below needs both.
      this.additionalInfoSaverProvider =
          DoubleCheck.provider(ModelSingletonFactory.getInstance());

      // The only place bouncerModelModuleParamParam is used.
      this.getTimeTrackerProvider =
          DoubleCheck.provider(ReporterFromLoaderProvider.create(bouncerModelModuleParamParam));

      // One cached events object is shared by the sloth start middleware, the fallback result
      // middleware and the model itself.
      this.bouncerEventsProvider =
          DoubleCheck.provider(
              BouncerEventModelFactory.create(
                  additionalInfoSaverProvider,
                  getTimeTrackerProvider,
                  passportProcessGlobalComponentImpl.setApplicationContextProvider,
                  passportProcessGlobalComponentImpl.bouncerReporterProvider));

      this.startSlothMiddlewareProvider =
          DoubleCheck.provider(
              SlothMiddlewareFactory.create(slothSessionFactoryProvider, bouncerEventsProvider));

      this.processFallbackResultMiddlewareProvider =
          DoubleCheck.provider(
              ErrorMiddlewareFactory.create(
                  bouncerEventsProvider,
                  passportProcessGlobalComponentImpl.bouncerReporterProvider));

      this.challengeStartMiddlewareProvider =
          DoubleCheck.provider(
              ChallengeMiddlewareFactory.create(
                  passportProcessGlobalComponentImpl.challengeHelperProvider));

      this.challengeFinishMiddlewareProvider =
          DoubleCheck.provider(StubMiddlewareFactory.getInstance());

      this.setCurrentAccountMiddlewareProvider =
          DoubleCheck.provider(
              UseCaseMiddlewareFactory.create(
                  passportProcessGlobalComponentImpl.setCurrentAccountUseCaseProvider));

      // deleteAccountUseCaseProvider is also given to deleteAccountActorProvider. Whether both get
      // the same use case object depends on how the parent provides it.
      this.deleteBlockedMiddlewareProvider =
          DoubleCheck.provider(
              AccountsUiMiddlewareFactory.create(
                  passportProcessGlobalComponentImpl.provideAccountsRetrieverProvider,
                  passportProcessGlobalComponentImpl.deleteAccountUseCaseProvider));

      this.checkConnectionMiddlewareProvider =
          DoubleCheck.provider(DefaultMiddlewareFactory.getInstance());

      // Takes eleven middleware providers, all of which must be assigned by now. As with the
      // actors, they are raw Providers, so a reordered argument compiles and fails only at
      // runtime.
      this.bouncerMiddlewaresProvider =
          DoubleCheck.provider(
              BouncerStateMiddlewareFactory.create(
                  loadAccountsMiddlewareProvider,
                  sortAccountsMiddlewareProvider,
                  selectAccountMiddlewareProvider,
                  showMansionMiddlewareProvider,
                  startSlothMiddlewareProvider,
                  processFallbackResultMiddlewareProvider,
                  challengeStartMiddlewareProvider,
                  challengeFinishMiddlewareProvider,
                  setCurrentAccountMiddlewareProvider,
                  deleteBlockedMiddlewareProvider,
                  checkConnectionMiddlewareProvider));

      this.bouncerWishMapperProvider =
          DoubleCheck.provider(
              BouncerRepositoryFactory.create(
                  passportProcessGlobalComponentImpl.bindPhoneNumberReporterProvider));

      // Assigned last because it depends on the reducer, actors, middlewares, wish mapper and
      // events; getModel() returns this cached store.
      this.bouncerModelProvider =
          DoubleCheck.provider(
              BouncerViewModelFactory.create(
                  bouncerReducerProvider,
                  bouncerActorsProvider,
                  bouncerMiddlewaresProvider,
                  bouncerWishMapperProvider,
                  bouncerEventsProvider));
    }

    @Override
    public BouncerStore getModel() {
      // The cast throws ClassCastException at runtime if the factory's product is not a
      // BouncerStore.
      return (BouncerStore) bouncerModelProvider.get();
    }
  }
}
