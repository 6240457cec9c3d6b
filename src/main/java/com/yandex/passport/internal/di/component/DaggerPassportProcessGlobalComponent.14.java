package com.yandex.passport.internal.di.component;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingOkHttpUseCase;
import com.yandex.passport.data.network.PhonishToNeophonishRequest;
import com.yandex.passport.data.network.SmsCodeVerificationRequest;
import com.yandex.passport.data.network.core.BackendReporter;
import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.MasterTokenTombstoneManager;
import com.yandex.passport.data.network.core.RequestCreator;
import com.yandex.passport.internal.analytics.AnalyticsEventReporter;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.entities.Uid;
import com.yandex.passport.internal.features.ReportingFeature;
import com.yandex.passport.internal.helper.DomikLoginHelper;
import com.yandex.passport.internal.methods.performer.error.ErrorMapper;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.properties.LoginProperties;
import com.yandex.passport.internal.analytics.EventReporter;
import com.yandex.passport.internal.report.reporters.ProfileReporter;
import com.yandex.passport.internal.ui.challenge.changecurrent.ChangeCurrentViewModelFactory;
import com.yandex.passport.internal.ui.challenge.changecurrent.SetCurrentAccountViewModel;
import com.yandex.passport.internal.ui.challenge.delete.DeleteForeverViewModel;
import com.yandex.passport.internal.ui.challenge.delete.DeleteUseCaseFactory;
import com.yandex.passport.internal.ui.challenge.delete.DeleteViewModelFactory;
import com.yandex.passport.internal.ui.domik.AuthRouter;
import com.yandex.passport.internal.ui.domik.DomikDesignProvider;
import com.yandex.passport.internal.ui.domik.DomikRouter;
import com.yandex.passport.internal.ui.domik.RegRouter;
import com.yandex.passport.internal.ui.domik.call.CallRegistrationPresenter;
import com.yandex.passport.internal.ui.domik.extaction.ExternalActionViewModel;
import com.yandex.passport.internal.ui.domik.identifier.IdentifierCredentialManagerViewModel;
import com.yandex.passport.internal.ui.domik.phone_number.PhoneNumberRegistrationViewModel;
import com.yandex.passport.internal.ui.domik.relogin.ReloginViewModel;
import com.yandex.passport.internal.ui.domik.sms.SmsViewModel;
import com.yandex.passport.internal.ui.domik.smsauth.AuthBySmsViewModel;
import com.yandex.passport.internal.ui.domik.username.UsernameViewModel;
import com.yandex.passport.internal.usecase.GetClientTokenUseCase;
import com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase;
import com.yandex.passport.internal.usecase.ui.RequestSmsUseCase;
import com.yandex.passport.internal.usecase.ui.StartAuthorizationUseCase;
import com.yandex.passport.internal.usecase.ui.StartRegistrationUseCase;

public final class DaggerPassportProcessGlobalComponent {

    /**
     * Per-flow component: its own fields cover the values taken from DomikDependencies and the
     * routers built on them. Everything else is read from the parent
     * PassportProcessGlobalComponentImpl passed to the constructor.
     */
    private static final class DomikComponentImpl implements com.yandex.passport.internal.ui.domik.di.DomikComponent {
        private javax.inject.Provider authRouterProvider;

        private javax.inject.Provider domikDesignProvider;

        private javax.inject.Provider domikRouterProvider;

        private javax.inject.Provider getCommonViewModelProvider;

        private javax.inject.Provider getLoginPropertiesProvider;

        private javax.inject.Provider phonishReporterProvider;

        private javax.inject.Provider regRouterProvider;

        private final DomikComponentImpl domikComponentImpl = this;

        private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

        private DomikComponentImpl(PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl, com.yandex.passport.internal.ui.domik.di.DomikDependencies domikDependencies) {
            // The parent reference is stored before initialize runs because initialize reads the
            // parent's provider fields. Swapping these two lines makes initialize throw
            // NullPointerException.
            this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImpl;
            initialize(domikDependencies);
        }

        /**
         * Fields are assigned in a fixed order because later factories read earlier fields.
         * getCommonViewModelProvider and getLoginPropertiesProvider must be set before
         * domikRouterProvider, regRouterProvider and authRouterProvider are built, or those
         * factories receive null.
         */
        private void initialize(final com.yandex.passport.internal.ui.domik.di.DomikDependencies domikDependencies) {
            this.getCommonViewModelProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.ui.domik.di.GetCommonViewModelFactory.create(domikDependencies));
            this.getLoginPropertiesProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.ui.domik.di.GetLoginPropertiesFactory.create(domikDependencies));
            // Only the router receives this provider. View models get their reporter from
            // getPhonishReporter() instead, which builds a separate instance on every call.
            this.phonishReporterProvider = com.yandex.passport.internal.report.reporters.ProfileReporterFactory.create(passportProcessGlobalComponentImpl.eventReporterProvider, passportProcessGlobalComponentImpl.reportingFeatureProvider);
            this.domikRouterProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.ui.domik.MainDomikRouterFactory.create(getCommonViewModelProvider, passportProcessGlobalComponentImpl.flagRepositoryProvider, getLoginPropertiesProvider, passportProcessGlobalComponentImpl.domikStatefulReporterProvider, passportProcessGlobalComponentImpl.provideEventReporterProvider, phonishReporterProvider));
            this.domikDesignProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.ui.domik.DomikModule_GetDomikDesignProviderFactory.getDomikDesignProvider());
            this.regRouterProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.ui.domik.DomikRouterFactory.create(this.getCommonViewModelProvider));
            this.authRouterProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.ui.domik.DomikLoginFactory.create(this.getCommonViewModelProvider));
        }

        /**
         * Returns a new request on each call, and the RequestFactory passed in is new as well.
         */
        private PhonishToNeophonishRequest phonishToNeophonishRequest() {
            return new PhonishToNeophonishRequest((CoroutineDispatchers) passportProcessGlobalComponentImpl.provideCoroutineDispatchersProvider.get(), (RetryingOkHttpUseCase) passportProcessGlobalComponentImpl.provideRetryingOkHttpUseCaseProvider.get(), (BackendReporter) passportProcessGlobalComponentImpl.provideBackendReporterWrapperProvider.get(), requestFactory(), (MasterTokenTombstoneManager) passportProcessGlobalComponentImpl.provideMasterTokenTombstoneManagerProvider.get());
        }

        private PhonishToNeophonishRequest.RequestFactory requestFactory() {
            return new PhonishToNeophonishRequest.RequestFactory((RequestCreator) passportProcessGlobalComponentImpl.requestCreatorProvider.get(), (CommonBackendQuery) passportProcessGlobalComponentImpl.commonBackendQueryProvider.get());
        }

        /**
         * Each call builds a fresh use case together with a fresh PhonishToNeophonishRequest,
         * RequestFactory, ErrorMapper and ProfileReporter. Only the values drawn from parent
         * providers can be shared between calls.
         */
        private com.yandex.passport.internal.usecase.ui.UpgradePhonishUseCase upgradePhonishUseCase() {
            return new com.yandex.passport.internal.usecase.ui.UpgradePhonishUseCase((CoroutineDispatchers) passportProcessGlobalComponentImpl.provideCoroutineDispatchersProvider.get(), phonishToNeophonishRequest(), (EnvironmentDataMapper) passportProcessGlobalComponentImpl.environmentDataMapperProvider.get(), getPhonishReporter(), (GetClientTokenUseCase) passportProcessGlobalComponentImpl.getClientTokenUseCaseProvider.get(), new ErrorMapper(), passportProcessGlobalComponentImpl.fetchAndSaveMasterAccountUseCase());
        }

        @Override
        public DomikDesignProvider getDomikDesignProvider() {
            return (DomikDesignProvider) domikDesignProvider.get();
        }

        @Override
        public DomikRouter getDomikRouter() {
            return (DomikRouter) domikRouterProvider.get();
        }

        public LoginProperties getLoginProperties() {
            return (LoginProperties) getLoginPropertiesProvider.get();
        }

        /**
         * Builds a new ProfileReporter on every call from the same two parent providers used for
         * phonishReporterProvider, so callers never share an instance through this method.
         */
        public ProfileReporter getPhonishReporter() {
            return new ProfileReporter((EventReporter) passportProcessGlobalComponentImpl.eventReporterProvider.get(), (ReportingFeature) passportProcessGlobalComponentImpl.reportingFeatureProvider.get());
        }

        @Override
        public AuthBySmsViewModel newAuthBySmsViewModel() {
            // Each cast checks a provider's result at call time. A binding of another type throws
            // ClassCastException here, not when the component is built.
            return new AuthBySmsViewModel((EnvironmentDataMapper) passportProcessGlobalComponentImpl.environmentDataMapperProvider.get(), (SmsCodeVerificationRequest) passportProcessGlobalComponentImpl.smsCodeVerificationRequestProvider.get(), (DomikLoginHelper) passportProcessGlobalComponentImpl.domikLoginHelperProvider.get(), (DomikRouter) domikRouterProvider.get(), (DomikStatefulReporter) passportProcessGlobalComponentImpl.domikStatefulReporterProvider.get(), (RequestSmsUseCase) passportProcessGlobalComponentImpl.requestSmsUseCaseProvider2.get(), getPhonishReporter(), (LoginProperties) getLoginPropertiesProvider.get());
        }

        public CallRegistrationPresenter newCallConfirmViewModel() {
            return new CallRegistrationPresenter((DomikLoginHelper) passportProcessGlobalComponentImpl.domikLoginHelperProvider.get(), (SmsCodeVerificationRequest) passportProcessGlobalComponentImpl.smsCodeVerificationRequestProvider.get(), (DomikRouter) domikRouterProvider.get(), (EnvironmentDataMapper) passportProcessGlobalComponentImpl.environmentDataMapperProvider.get(), (RegRouter) regRouterProvider.get(), (DomikStatefulReporter) passportProcessGlobalComponentImpl.domikStatefulReporterProvider.get(), (StartRegistrationUseCase) passportProcessGlobalComponentImpl.startRegistrationUseCaseProvider.get());
        }

        @Override
        public ExternalActionViewModel newExternalActionViewModel() {
            return new ExternalActionViewModel((AuthByCookieUseCase) passportProcessGlobalComponentImpl.authByCookieUseCaseProvider.get(), (AnalyticsEventReporter) passportProcessGlobalComponentImpl.provideEventReporterProvider.get(), (DomikRouter) domikRouterProvider.get(), (CoroutineDispatchers) passportProcessGlobalComponentImpl.provideCoroutineDispatchersProvider.get(), (DomikStatefulReporter) passportProcessGlobalComponentImpl.domikStatefulReporterProvider.get());
        }

        @Override
        public IdentifierCredentialManagerViewModel newIdentifierCredentialManagerViewModel() {
            // Takes no dependencies from this component or its parent.
            return com.yandex.passport.internal.ui.domik.identifier.IdentifierCredentialManagerViewModelFactory.create();
        }

        @Override
        public PhoneNumberRegistrationViewModel newPhoneNumberViewModel() {
            return new PhoneNumberRegistrationViewModel((RegRouter) regRouterProvider.get(), (DomikStatefulReporter) passportProcessGlobalComponentImpl.domikStatefulReporterProvider.get(), (StartRegistrationUseCase) passportProcessGlobalComponentImpl.startRegistrationUseCaseProvider.get(), getPhonishReporter(), (LoginProperties) getLoginPropertiesProvider.get());
        }

        @Override
        public ReloginViewModel newReloginViewModel() {
            return new ReloginViewModel((DomikRouter) domikRouterProvider.get(), (AuthRouter) authRouterProvider.get(), (DomikStatefulReporter) passportProcessGlobalComponentImpl.domikStatefulReporterProvider.get(), (RequestSmsUseCase) passportProcessGlobalComponentImpl.requestSmsUseCaseProvider2.get(), (StartAuthorizationUseCase) passportProcessGlobalComponentImpl.startAuthorizationUseCaseProvider.get());
        }

        @Override
        public SmsViewModel newSmsViewModel() {
            // This view model takes requestSmsUseCaseProvider, while AuthBySmsViewModel and
            // ReloginViewModel take requestSmsUseCaseProvider2. The two are separate parent
            // providers.
            return new SmsViewModel((DomikLoginHelper) passportProcessGlobalComponentImpl.domikLoginHelperProvider.get(), (AnalyticsEventReporter) passportProcessGlobalComponentImpl.provideEventReporterProvider.get(), (DomikRouter) domikRouterProvider.get(), (SmsCodeVerificationRequest) passportProcessGlobalComponentImpl.smsCodeVerificationRequestProvider.get(), (EnvironmentDataMapper) passportProcessGlobalComponentImpl.environmentDataMapperProvider.get(), (DomikStatefulReporter) passportProcessGlobalComponentImpl.domikStatefulReporterProvider.get(), (RequestSmsUseCase) passportProcessGlobalComponentImpl.requestSmsUseCaseProvider.get(), (RegRouter) regRouterProvider.get(), getPhonishReporter(), (LoginProperties) getLoginPropertiesProvider.get(), (AccountsRetriever) passportProcessGlobalComponentImpl.provideAccountsRetrieverProvider.get());
        }

        @Override
        public UsernameViewModel newUsernameInputViewModel() {
            // Every call runs the whole upgradePhonishUseCase() chain, so each UsernameViewModel
            // gets its own use case.
            return new UsernameViewModel(upgradePhonishUseCase(), (DomikRouter) domikRouterProvider.get());
        }
    }

    /**
     * Holds the uid, theme and view model given at construction. It exposes only the provider
     * built from them plus the parent's providers.
     */
    private static final class SetCurrentAccountComponentImpl implements com.yandex.passport.internal.ui.challenge.changecurrent.ChangeCurrentComponent {
        private javax.inject.Provider setCurrentAccountModelProvider;

        private javax.inject.Provider themeProvider;

        private javax.inject.Provider uidProvider;

        private javax.inject.Provider viewModelProvider;

        private final SetCurrentAccountComponentImpl setCurrentAccountComponentImpl = this;

        private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

        /**
         * The parent reference must be set before initialize, which reads the parent's challenge,
         * use-case and account-manager providers.
         */
        private SetCurrentAccountComponentImpl(PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl, Uid uid, com.yandex.passport.api.PassportTheme passportTheme, SetCurrentAccountViewModel setCurrentAccountViewModel) {
            this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImpl;
            initialize(uid, passportTheme, setCurrentAccountViewModel);
        }

        /**
         * The uid, theme and view-model providers are assigned first because
         * ChangeCurrentViewModelFactory.create takes them as arguments. Built later, they would be
         * passed as null.
         */
        private void initialize(final Uid uid, final com.yandex.passport.api.PassportTheme passportTheme, final SetCurrentAccountViewModel setCurrentAccountViewModel) {
            this.uidProvider = dagger.internal.InstanceFactory.create(uid);
            this.themeProvider = dagger.internal.InstanceFactory.create(passportTheme);
            this.viewModelProvider = dagger.internal.InstanceFactory.create(setCurrentAccountViewModel);
            this.setCurrentAccountModelProvider = ChangeCurrentViewModelFactory.create(uidProvider, themeProvider, (dagger.internal.Factory) viewModelProvider, passportProcessGlobalComponentImpl.challengeHelperProvider, passportProcessGlobalComponentImpl.setCurrentAccountUseCaseProvider, passportProcessGlobalComponentImpl.currentAccountManagerProvider);
        }

        /**
         * Returns the provider built once in initialize, so repeated calls hand back the same
         * provider object.
         */
        @Override
        public javax.inject.Provider getSessionProvider() {
            return setCurrentAccountModelProvider;
        }
    }

    /**
     * Holds the uid, theme, flag and view model given at construction. It exposes only the
     * provider built from them plus the parent's providers.
     */
    private static final class DeleteForeverComponentImpl implements com.yandex.passport.internal.ui.challenge.delete.DeleteChallengeComponent {
        private javax.inject.Provider deleteForeverModelProvider;

        private javax.inject.Provider deleteForeverWebCaseFactoryProvider;

        private javax.inject.Provider isChallengeNeededProvider;

        private javax.inject.Provider themeProvider;

        private javax.inject.Provider uidProvider;

        private javax.inject.Provider viewModelProvider;

        private final DeleteForeverComponentImpl deleteForeverComponentImpl = this;

        private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

        /**
         * The parent reference must be set before initialize, which reads many of the parent's
         * provider fields.
         */
        private DeleteForeverComponentImpl(PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl, Uid uid, com.yandex.passport.api.PassportTheme passportTheme, Boolean bool, DeleteForeverViewModel deleteForeverViewModel) {
            this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImpl;
            initialize(uid, passportTheme, bool, deleteForeverViewModel);
        }

        /**
         * The four constructor values are wrapped first, and the DeleteUseCaseFactory provider is
         * built next. DeleteViewModelFactory.create takes all of them as arguments, so moving it
         * earlier would pass null.
         */
        private void initialize(final Uid uid, final com.yandex.passport.api.PassportTheme passportTheme, final Boolean bool, final DeleteForeverViewModel deleteForeverViewModel) {
            this.uidProvider = dagger.internal.InstanceFactory.create(uid);
            this.themeProvider = dagger.internal.InstanceFactory.create(passportTheme);
            this.viewModelProvider = dagger.internal.InstanceFactory.create(deleteForeverViewModel);
            this.isChallengeNeededProvider = dagger.internal.InstanceFactory.create(bool);
            // getAuthorizationUrlUseCaseProvider and bindUiLanguageProvider go both to this
            // factory and to the view-model factory below, so both draw on the same parent
            // providers.
            this.deleteForeverWebCaseFactoryProvider = DeleteUseCaseFactory.create(passportProcessGlobalComponentImpl.getAuthorizationUrlUseCaseProvider, passportProcessGlobalComponentImpl.provideBaseUrlDispatcherProvider, passportProcessGlobalComponentImpl.commonBackendQueryProvider, passportProcessGlobalComponentImpl.bindUiLanguageProvider, passportProcessGlobalComponentImpl.setPropertiesProvider);
            this.deleteForeverModelProvider = DeleteViewModelFactory.create(uidProvider, themeProvider, viewModelProvider, passportProcessGlobalComponentImpl.challengeHelperProvider, isChallengeNeededProvider, passportProcessGlobalComponentImpl.provideAccountsRetrieverProvider, passportProcessGlobalComponentImpl.deletePhonishForeverUseCaseProvider, deleteForeverWebCaseFactoryProvider, passportProcessGlobalComponentImpl.deleteAccountUseCaseProvider, passportProcessGlobalComponentImpl.currentAccountStorageProvider, passportProcessGlobalComponentImpl.flagRepositoryProvider, passportProcessGlobalComponentImpl.getAuthorizationUrlUseCaseProvider, passportProcessGlobalComponentImpl.bindUiLanguageProvider);
        }

        /**
         * Returns the provider built once in initialize, so repeated calls hand back the same
         * provider object.
         */
        @Override
        public javax.inject.Provider getSessionProvider() {
            return deleteForeverModelProvider;
        }
    }
}
