package com.yandex.passport.internal.di.component;

import android.content.Context;

import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.di.module.PassportAppModule;
import com.yandex.passport.internal.di.module.DatabaseModule;
import com.yandex.passport.internal.di.module.NetworkModule;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.properties.PassportProperties2;
import com.yandex.passport.internal.report.reporters.NetworkResultReporter;

import io.appmetrica.analytics.IReporterYandex;

import java.util.Collections;
import java.util.Map;

import dagger.internal.Preconditions;

// Part of the generated component: it keeps the provider fields for the app-wide bindings,
// the private helpers that build the performers and use cases, and the overridden
// factory methods that create the UI sub-components. The following members are used
// here but declared in other parts of the class:
// public UpgradeStashUseCase getAccountUpgradeRefuseUseCase()
// private static final class DeleteForeverActivityComponentImpl implements DeleteChallengeDependencies
// private static final class LogoutActivityComponentImpl implements LogoutActivityComponent
// private static final class AuthSdkActivityComponentImpl implements AuthSdkDependencies
// private static final class AuthSdkSlothComponentImpl implements AuthSdkSlothComponent
// private static final class BouncerModelComponentImpl implements BouncerModelHolder
// private static final class BouncerActivityComponentImpl implements BouncerDependencies
// private static final class DomikComponentImpl implements DomikComponent
// private static final class DeleteForeverComponentBuilder implements DeleteChallengeComponent.Builder
public final class DaggerPassportProcessGlobalComponent {

    /**
     * Root component of the passport process. Sub-components get this instance and read its
     * provider fields, so every field must be set before any factory method below is called.
     */
    private static final class PassportProcessGlobalComponentImpl implements PassportProcessGlobalComponent {
        /**
         * The provider fields are not final because the initialize steps assign them one by one. A
         * field read before its step has run is still null, and that null is handed on to whatever
         * is built from it.
         */
        private javax.inject.Provider accountUpgraderViewModelProvider;

        private javax.inject.Provider bindPhoneNumberReporterProvider;

        private javax.inject.Provider clipboardControllerImplProvider;

        private javax.inject.Provider commonBackendQueryProvider;

        private javax.inject.Provider contextUtilsProvider;

        private javax.inject.Provider countrySuggestionRequestProvider;

        private javax.inject.Provider countrySuggestionUseCaseProvider;

        private javax.inject.Provider currentAccountManagerProvider;

        private javax.inject.Provider deviceAuthorizationHelperProvider;

        private javax.inject.Provider diaryUploadUseCaseProvider;

        private javax.inject.Provider environmentDataMapperProvider;

        private javax.inject.Provider eventReporterProvider;

        private javax.inject.Provider flagRepositoryProvider;

        private javax.inject.Provider getChallengeUseCaseProvider;

        private javax.inject.Provider getCookieByTokenRequestProvider;

        private javax.inject.Provider getMasterTokenByMemberTokenRequestProvider;

        private javax.inject.Provider getNotLoggedInMembersUseCaseProvider;

        private javax.inject.Provider getTrackFromMagicRequestProvider;

        private javax.inject.Provider iPCPropertiesHolderProvider;

        private javax.inject.Provider immediateAccountsRetrieverProvider;

        private javax.inject.Provider linkAuthReporterProvider;

        private javax.inject.Provider loginControllerProvider;

        private javax.inject.Provider logoutUseCaseProvider;

        private javax.inject.Provider masterTokenRotationReporterProvider;

        private javax.inject.Provider memberAccountRepositoryProvider;

        private javax.inject.Provider notificationHelperProvider;

        private javax.inject.Provider personProfileHelperProvider;

        private javax.inject.Provider primarySlothPerformBinderProvider;

        private javax.inject.Provider propertyUpdaterProvider;

        private javax.inject.Provider provideAccountsRetrieverProvider;

        private javax.inject.Provider provideAccountsUpdaterProvider;

        private javax.inject.Provider provideAuthCookieDaoWrapperProvider;

        private javax.inject.Provider provideBackendReporterWrapperProvider;

        private javax.inject.Provider provideClipboardControllerProvider;

        private javax.inject.Provider provideClipboardManagerProvider;

        private javax.inject.Provider provideClockProvider;

        private javax.inject.Provider provideCoroutineDispatchersProvider;

        private javax.inject.Provider provideEventReporterProvider;

        private javax.inject.Provider provideMasterTokenTombstoneManagerProvider;

        private javax.inject.Provider provideRetryingOkHttpUseCaseProvider;

        private javax.inject.Provider pushSubscriptionSchedulerProvider;

        private javax.inject.Provider reportingFeatureProvider;

        private javax.inject.Provider requestCreatorProvider;

        private javax.inject.Provider requestFactoryProvider41;

        private javax.inject.Provider requestSmsUseCaseProvider;

        private javax.inject.Provider requestSmsUseCaseProvider2;

        private javax.inject.Provider setApplicationContextProvider;

        private javax.inject.Provider setCurrentAccountUseCaseProvider;

        private javax.inject.Provider slothBouncerPerformConfigurationProvider;

        private javax.inject.Provider smsCodeSendingUseCaseProvider;

        private javax.inject.Provider startAuthorizationUseCaseProvider;

        private javax.inject.Provider suggestedLanguageUseCaseProvider;

        private javax.inject.Provider tryAddPlusDeviceUseCaseProvider;

        private javax.inject.Provider updateAvatarUseCaseProvider;

        /**
         * Alias of this, passed to the static nested sub-component classes. Static nested classes
         * have no implicit reference to an enclosing instance, so they need it passed in
         * explicitly.
         */
        private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl = this;

        /**
         * Application context passed directly to PollingStorage, QuarantineMasterTokenStorage and
         * RemoveAccountPerformer, without going through a provider.
         */
        private final Context setApplicationContext;

        /**
         * Order matters here. The dispatchers, request, mapper, reporter and binder provider
         * fields read in this step must already hold values when it runs. Within the step, a field
         * assigned earlier is read by a later statement, so statements cannot be reordered freely.
         */
        private void initialize5(
                final com.yandex.passport.internal.di.module.CommonModule commonModuleParam,
                final DatabaseModule databaseModuleParam,
                final NetworkModule networkModuleParam,
                final PassportAppModule passportAppModuleParam,
                final Context setApplicationContextParam,
                final IReporterYandex provideReporterProvider,
                final PassportProperties2 providePropertiesProvider) {
            // This must be assigned before both SMS providers below, because each of them passes
            // it as an argument. Moving it later would pass null.
            this.countrySuggestionUseCaseProvider = 
                    dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.usecase.ui.CountrySuggestionUseCaseFactory.create(
                        this.provideCoroutineDispatchersProvider, 
                        this.countrySuggestionRequestProvider, 
                        this.environmentDataMapperProvider));

            // Built from the same six arguments as requestSmsUseCaseProvider2, in the same order.
            // The two are separate calls stored in separate fields, so they are two distinct
            // provider objects.
            this.requestSmsUseCaseProvider = 
                    dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.usecase.ui.UiActionFactory.create(
                        this.smsCodeSendingUseCaseProvider, 
                        this.contextUtilsProvider, 
                        com.yandex.passport.internal.ui.SharedUiFactory.create(), 
                        this.suggestedLanguageUseCaseProvider, 
                        this.countrySuggestionUseCaseProvider, 
                        this.provideCoroutineDispatchersProvider));

            // Same arguments as requestSmsUseCaseProvider, but a separate call. Code that reads
            // this field gets a different provider object from code that reads the other one.
            this.requestSmsUseCaseProvider2 = 
                    dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.usecase.ui.UiActionFactory.create(
                        this.smsCodeSendingUseCaseProvider, 
                        this.contextUtilsProvider, 
                        com.yandex.passport.internal.ui.SharedUiFactory.create(), 
                        this.suggestedLanguageUseCaseProvider, 
                        this.countrySuggestionUseCaseProvider, 
                        this.provideCoroutineDispatchersProvider));

            // Passes a fresh SharedUiFactory.create() result, as the SMS providers do. No single
            // shared instance is passed between these calls.
            this.startAuthorizationUseCaseProvider = 
                    dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.usecase.ui.AccountUiFactory.create(
                        this.loginControllerProvider, 
                        com.yandex.passport.internal.ui.SharedUiFactory.create(), 
                        this.suggestedLanguageUseCaseProvider, 
                        this.provideCoroutineDispatchersProvider));

            // Java evaluates the nested assignments innermost first. So
            // provideClipboardManagerProvider is set, then clipboardControllerImplProvider, then
            // this field. Splitting the expression apart must keep that order, because each level
            // takes the one inside it.
            this.provideClipboardControllerProvider = 
                    dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.di.module.ClipboardHelperFactory.create(
                        passportAppModuleParam, 
                        this.clipboardControllerImplProvider = 
                            com.yandex.passport.internal.clipboard.ClipboardWriterFactory.create(
                                this.provideClipboardManagerProvider = 
                                        dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.di.module.ClipboardManagerFactory.create(
                                        passportAppModuleParam, 
                                        this.setApplicationContextProvider)))));

            // This must precede getMasterTokenByMemberTokenRequestProvider, which takes it as its
            // last argument. Unlike most neighbouring providers, it is stored without going
            // through oi.d_2.b.
            this.requestFactoryProvider41 = 
                    com.yandex.passport.data.network.UserParamsFactory.create(
                        this.requestCreatorProvider, 
                        this.commonBackendQueryProvider);

            // The two transformer factories are created inline for this call and are not stored in
            // fields.
            this.getMasterTokenByMemberTokenRequestProvider = 
                    dagger.internal.DoubleCheck.provider(com.yandex.passport.data.network.UserClientFactory.create(
                        this.provideCoroutineDispatchersProvider, 
                        this.provideRetryingOkHttpUseCaseProvider, 
                        this.provideBackendReporterWrapperProvider, 
                        com.yandex.passport.data.network.MemberTokenResponseTransformerFactory.create(), 
                        com.yandex.passport.data.network.MemberTokenResultTransformerFactory.create(), 
                        this.requestFactoryProvider41));

            this.bindPhoneNumberReporterProvider = 
                    dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.report.reporters.SocialReporterFactory.create(
                        this.eventReporterProvider, 
                        this.reportingFeatureProvider));

            // Stored without going through oi.d_2.b, unlike most providers in this step.
            this.getNotLoggedInMembersUseCaseProvider = 
                    com.yandex.passport.internal.usecase.GetNotLoggedInMembersUseCaseFactory.create(
                        this.memberAccountRepositoryProvider);

            this.slothBouncerPerformConfigurationProvider = 
                    dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.ui.bouncer.model.sloth.SlothBouncerPerformConfigurationFactory.create(
                        this.primarySlothPerformBinderProvider));
        }

        /**
         * Every helper below builds a new performer on each call. Each get() result is cast to the
         * parameter type; a provider returning another type fails with ClassCastException here,
         * not at initialization.
         */
        private com.yandex.passport.internal.methods.performer.MasterTokenTombstonePerformer isMasterTokenValidPerformer(
                ) {
            return new com.yandex.passport.internal.methods.performer.MasterTokenTombstonePerformer((AccountsRetriever) this.provideAccountsRetrieverProvider.get(), (com.yandex.passport.data.network.core.DeviceAuthApi) this.provideMasterTokenTombstoneManagerProvider.get());
        }

        private com.yandex.passport.internal.methods.performer.LogoutPerformer logoutPerformer(
                ) {
            return new com.yandex.passport.internal.methods.performer.LogoutPerformer((com.yandex.passport.internal.usecase.ChallengeUseCase) this.getChallengeUseCaseProvider.get(), (com.yandex.passport.internal.usecase.LogoutUseCase) this.logoutUseCaseProvider.get());
        }

        /**
         * Immutable single-entry map. Only AccountUpgradeViewModel is registered, so a lookup for
         * any other ViewModel class returns null, and put throws UnsupportedOperationException.
         */
        private Map<Class<? extends androidx.lifecycle.ViewModel>, javax.inject.Provider> mapOfClassOfAndProviderOfViewModel(
                ) {
            return Collections.singletonMap(com.yandex.passport.internal.ui.account_upgrade.AccountUpgradeViewModel.class, this.accountUpgraderViewModelProvider);
        }

        /**
         * Goes through getAccountUpgradeRefuseUseCase() instead of a provider field, so the use
         * case comes from that method on each call.
         */
        private com.yandex.passport.internal.methods.performer.AccountUpgradeRefusePerformer onAccountUpgradeDeclinedPerformer(
                ) {
            return new com.yandex.passport.internal.methods.performer.AccountUpgradeRefusePerformer(getAccountUpgradeRefuseUseCase());
        }

        private com.yandex.passport.internal.methods.performer.PushSubscriptionPerformer onNewPushTokenPerformer(
                ) {
            return new com.yandex.passport.internal.methods.performer.PushSubscriptionPerformer((com.yandex.passport.internal.push.PushSubscriptionManager) this.pushSubscriptionSchedulerProvider.get());
        }

        private com.yandex.passport.internal.methods.performer.PushNotificationPerformer onPushMessageReceivedPerformer(
                ) {
            return new com.yandex.passport.internal.methods.performer.PushNotificationPerformer((com.yandex.passport.internal.push.NotificationHelper) this.notificationHelperProvider.get());
        }

        /**
         * A new ErrorMapper is created per performer. The same is done in the other helpers that
         * take one, so no mapper is shared between performers.
         */
        private com.yandex.passport.internal.methods.performer.PersonProfilePerformer2 performSyncPerformer(
                ) {
            return new com.yandex.passport.internal.methods.performer.PersonProfilePerformer2((com.yandex.passport.internal.helper.PersonProfileHelper) this.personProfileHelperProvider.get(), new com.yandex.passport.internal.methods.performer.error.ErrorMapper());
        }

        /**
         * A new PollingStorage is built on each call. trackFromMagicPerformer therefore gets a
         * separate storage object every time it is invoked.
         */
        private com.yandex.passport.internal.link_auth.PollingStorage pollingStorage(
                ) {
            return new com.yandex.passport.internal.link_auth.PollingStorage(this.setApplicationContext, (com.yandex.passport.common.coroutine.CoroutineDispatchers) this.provideCoroutineDispatchersProvider.get(), (com.yandex.passport.internal.flags.ExperimentFlagResolver) this.flagRepositoryProvider.get(), (com.yandex.passport.common.TimeProviderImpl) this.provideClockProvider.get());
        }

        private com.yandex.passport.internal.methods.performer.IpcPropertiesPerformer pushProviderSupportedPlatformsPerformer(
                ) {
            return new com.yandex.passport.internal.methods.performer.IpcPropertiesPerformer((com.yandex.passport.internal.provider.communication.IPCPropertiesHolder) this.iPCPropertiesHolderProvider.get());
        }

        private com.yandex.passport.internal.rotation.QuarantineMasterTokenStorage quarantineMasterTokenStorage(
                ) {
            return new com.yandex.passport.internal.rotation.QuarantineMasterTokenStorage(this.setApplicationContext, (com.yandex.passport.internal.report.reporters.MasterTokenReporter) this.masterTokenRotationReporterProvider.get());
        }

        /**
         * Builds its AccountRevoker through removeAccountUseCase(), so each RemoveAccountPerformer
         * gets its own revoker.
         */
        private com.yandex.passport.internal.methods.performer.RemoveAccountPerformer removeAccountPerformer(
                ) {
            return new com.yandex.passport.internal.methods.performer.RemoveAccountPerformer(this.setApplicationContext, (com.yandex.passport.internal.analytics.EventReporter) this.provideEventReporterProvider.get(), removeAccountUseCase());
        }

        /**
         * The immediate accounts retriever provider is cast to AccountsStore here. Whatever it
         * provides must be usable as that type.
         */
        private com.yandex.passport.internal.core.accounts.AccountRevoker removeAccountUseCase(
                ) {
            return new com.yandex.passport.internal.core.accounts.AccountRevoker((com.yandex.passport.internal.core.accounts.AccountsUpdater) this.provideAccountsUpdaterProvider.get(), (com.yandex.passport.internal.core.accounts.MemberAccountRepository) this.memberAccountRepositoryProvider.get(), (com.yandex.passport.internal.core.accounts.AccountsStore) this.immediateAccountsRetrieverProvider.get(), (com.yandex.passport.internal.flags.ExperimentFlagResolver) this.flagRepositoryProvider.get());
        }

        private com.yandex.passport.internal.methods.performer.DeviceAuthorizationPerformer sendAuthToTrackPerformer(
                ) {
            return new com.yandex.passport.internal.methods.performer.DeviceAuthorizationPerformer((com.yandex.passport.internal.helper.TrackAuthHelper) this.deviceAuthorizationHelperProvider.get(), new com.yandex.passport.internal.methods.performer.error.ErrorMapper());
        }

        /**
         * Reads getChallengeUseCaseProvider, as logoutPerformer does. Whether both receive the
         * same object depends on that provider, not on this method.
         */
        private com.yandex.passport.internal.methods.performer.CurrentAccountPerformer setCurrentAccountPerformer(
                ) {
            return new com.yandex.passport.internal.methods.performer.CurrentAccountPerformer((com.yandex.passport.internal.usecase.ChallengeUseCase) this.getChallengeUseCaseProvider.get(), (com.yandex.passport.internal.account.CurrentAccountResolver) this.currentAccountManagerProvider.get(), (com.yandex.passport.internal.usecase.LogoutAccountUseCase) this.setCurrentAccountUseCaseProvider.get());
        }

        private com.yandex.passport.internal.methods.performer.TrackFromMagicPerformer trackFromMagicPerformer(
                ) {
            // Argument order follows the TrackFromMagicPerformer constructor: request, error
            // mapper, polling storage, reporter, environment mapper.
            return new com.yandex.passport.internal.methods.performer.TrackFromMagicPerformer((com.yandex.passport.data.network.GetTrackFromMagicRequest) this.getTrackFromMagicRequestProvider.get(), new com.yandex.passport.internal.methods.performer.error.ErrorMapper(), pollingStorage(), (NetworkResultReporter) this.linkAuthReporterProvider.get(), (EnvironmentDataMapper) this.environmentDataMapperProvider.get());
        }

        private com.yandex.passport.internal.methods.performer.TryAddPlusDevicePerformer tryAddPlusDevicePerformer(
                ) {
            return new com.yandex.passport.internal.methods.performer.TryAddPlusDevicePerformer((com.yandex.passport.internal.usecase.TryAddPlusDeviceUseCase) this.tryAddPlusDeviceUseCaseProvider.get(), new com.yandex.passport.internal.methods.performer.error.ErrorMapper());
        }

        private com.yandex.passport.internal.methods.performer.AuthCookiePerformer updateAuthCookiePerformer(
                ) {
            return new com.yandex.passport.internal.methods.performer.AuthCookiePerformer((AccountsRetriever) this.provideAccountsRetrieverProvider.get(), (com.yandex.passport.data.network.GetCookieByTokenRequest) this.getCookieByTokenRequestProvider.get(), (com.yandex.passport.internal.database.auth_cookie.AuthCookieDaoWrapper) this.provideAuthCookieDaoWrapperProvider.get(), new com.yandex.passport.internal.methods.performer.error.ErrorMapper(), (EnvironmentDataMapper) this.environmentDataMapperProvider.get());
        }

        private com.yandex.passport.internal.methods.performer.UpdateAvatarPerformer updateAvatarPerformer(
                ) {
            return new com.yandex.passport.internal.methods.performer.UpdateAvatarPerformer((com.yandex.passport.internal.usecase.UpdateAvatarUseCase) this.updateAvatarUseCaseProvider.get(), new com.yandex.passport.internal.methods.performer.error.ErrorMapper());
        }

        private com.yandex.passport.internal.methods.performer.PropertyUpdatePerformer updatePropertiesPerformer(
                ) {
            return new com.yandex.passport.internal.methods.performer.PropertyUpdatePerformer((com.yandex.passport.internal.properties.PropertiesState) this.propertyUpdaterProvider.get());
        }

        private com.yandex.passport.internal.methods.performer.DiaryUploadPerformer uploadDiaryPerformer(
                ) {
            return new com.yandex.passport.internal.methods.performer.DiaryUploadPerformer((com.yandex.passport.internal.report.diary.DiaryUploadUseCase) this.diaryUploadUseCaseProvider.get());
        }

        /**
         * Each create method below passes its argument to Preconditions.b before constructing, then returns
         * a new sub-component bound to this component. Repeated calls yield separate
         * sub-components.
         */
        @Override
        public com.yandex.passport.internal.ui.authsdk.AuthSdkDependencies createAuthSdkActivityComponent(
                final com.yandex.passport.internal.ui.authsdk.AuthSdkHost authSdkHost) {
            Preconditions.b(authSdkHost);
            return new AuthSdkActivityComponentImpl(passportProcessGlobalComponentImpl, authSdkHost);
        }

        @Override
        public com.yandex.passport.internal.ui.sloth.authsdk.AuthSdkSlothComponent createAuthSdkSlothComponent(
                final com.yandex.passport.internal.ui.sloth.authsdk.AuthSdkSlothParams authSdkSlothParams) {
            Preconditions.b(authSdkSlothParams);
            return new AuthSdkSlothComponentImpl(passportProcessGlobalComponentImpl, authSdkSlothParams);
        }

        /**
         * Unlike the other factories, this takes no argument and returns a builder. The builder,
         * not this method, receives the sub-component's inputs.
         */
        @Override
        public com.yandex.passport.internal.ui.challenge.delete.DeleteChallengeComponent.Builder createDeleteForever() {
            return new DeleteForeverComponentBuilder(passportProcessGlobalComponentImpl);
        }

        @Override
        public com.yandex.passport.internal.ui.challenge.delete.DeleteChallengeDependencies createDeleteForeverActivityComponent(
                final com.yandex.passport.internal.ui.challenge.delete.DeleteForeverDependencies delete2Dependencies) {
            Preconditions.b(delete2Dependencies);
            return new DeleteForeverActivityComponentImpl(passportProcessGlobalComponentImpl, delete2Dependencies);
        }

        @Override
        public com.yandex.passport.internal.ui.domik.di.DomikComponent createDomikComponent(
                final com.yandex.passport.internal.ui.domik.di.DomikDependencies domikDependencies) {
            Preconditions.b(domikDependencies);
            return new DomikComponentImpl(passportProcessGlobalComponentImpl, domikDependencies);
        }

        /**
         * The name says login activity, but the returned object is a BouncerActivityComponentImpl
         * built from BouncerActivityParams.
         */
        @Override
        public com.yandex.passport.internal.ui.bouncer.BouncerDependencies createLoginActivityComponent(
                final com.yandex.passport.internal.ui.bouncer.BouncerActivityParams bouncerParams) {
            Preconditions.b(bouncerParams);
            return new BouncerActivityComponentImpl(passportProcessGlobalComponentImpl, bouncerParams);
        }

        /**
         * Returns a BouncerModelComponentImpl built from BouncerLoginModel.Params, separate from
         * the activity component above.
         */
        @Override
        public com.yandex.passport.internal.ui.bouncer.model.BouncerModelHolder createLoginModelComponent(
                final com.yandex.passport.internal.ui.bouncer.BouncerLoginModel.Params loginModelParams) {
            Preconditions.b(loginModelParams);
            return new BouncerModelComponentImpl(passportProcessGlobalComponentImpl, loginModelParams);
        }

        @Override
        public com.yandex.passport.internal.ui.challenge.logout.LogoutActivityComponent createLogoutActivityComponent(
                final com.yandex.passport.internal.ui.challenge.logout.LogoutActivityParams logoutParams) {
            Preconditions.b(logoutParams);
            return new LogoutActivityComponentImpl(passportProcessGlobalComponentImpl, logoutParams);
        }

    }

}
