package com.yandex.passport.internal.di.component;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.CheckLinkageRequest;
import com.yandex.passport.data.network.GetChildCodeByUidParentRequest;
import com.yandex.passport.data.network.GetCodeByCookieRequest;
import com.yandex.passport.data.network.GetCodeByMasterTokenRequest;
import com.yandex.passport.data.network.GetPush2faCodeRequest;
import com.yandex.passport.data.network.GetQrLinkRequest;
import com.yandex.passport.data.network.TrackPayloadRequest;
import com.yandex.passport.internal.account.CurrentAccountManager;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.core.accounts.AccountsUpdater;
import com.yandex.passport.internal.core.accounts.MemberAccountRepository;
import com.yandex.passport.internal.credentials.MasterCredentialsProvider;
import com.yandex.passport.internal.database.auth_cookie.AuthCookieDaoWrapper;
import com.yandex.passport.internal.flags.FlagRepository;
import com.yandex.passport.internal.helper.DeviceAuthorizationHelper;
import com.yandex.passport.internal.helper.PersonProfileHelper;
import com.yandex.passport.internal.methods.performer.AccountByMachineReadableLoginPerformer;
import com.yandex.passport.internal.methods.performer.AccountByNamePerformer;
import com.yandex.passport.internal.methods.performer.AccountByUidPerformer;
import com.yandex.passport.internal.methods.performer.AccountUpgradeStatusPerformer;
import com.yandex.passport.internal.methods.performer.AccountsListPerformer;
import com.yandex.passport.internal.methods.performer.AccountsPerformer;
import com.yandex.passport.internal.methods.performer.AuthCookiePerformer;
import com.yandex.passport.internal.methods.performer.ChildCodePerformer;
import com.yandex.passport.internal.methods.performer.CodeByCookiePerformer;
import com.yandex.passport.internal.methods.performer.CodeByUidPerformer;
import com.yandex.passport.internal.methods.performer.CurrentAccountPerformer;
import com.yandex.passport.internal.methods.performer.DeviceCodePerformer;
import com.yandex.passport.internal.methods.performer.FlagCredentialManagerForAutoLoginPerformer;
import com.yandex.passport.internal.methods.performer.LinkageStatePerformer;
import com.yandex.passport.internal.methods.performer.LocationIdPerformer;
import com.yandex.passport.internal.methods.performer.PersonProfilePerformer;
import com.yandex.passport.internal.methods.performer.Push2FaPerformer;
import com.yandex.passport.internal.methods.performer.PushFlagPerformer;
import com.yandex.passport.internal.methods.performer.QrLinkPerformer;
import com.yandex.passport.internal.methods.performer.SilentPushPerformer;
import com.yandex.passport.internal.methods.performer.TokenPerformer;
import com.yandex.passport.internal.methods.performer.TrackPayloadPerformer;
import com.yandex.passport.internal.methods.performer.UidByNormalizedLoginPerformer;
import com.yandex.passport.internal.methods.performer.error.ErrorMapper;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.properties.PassportProperties;
import com.yandex.passport.internal.push.PushPayloadStorage;
import com.yandex.passport.internal.report.reporters.AccountUpgradeReporter;
import com.yandex.passport.internal.report.reporters.LinkAuthReporter;
import com.yandex.passport.internal.report.reporters.SilentPushReporter;
import com.yandex.passport.internal.upgrader.GetUpgradeStatusUseCase;
import com.yandex.passport.internal.usecase.FilterAccountsUseCase;
import com.yandex.passport.internal.usecase.GetChildCodeByUidUseCase;
import com.yandex.passport.internal.usecase.GetClientTokenUseCase;
import com.yandex.passport.internal.usecase.GetLocationIdUseCase;

import javax.inject.Provider;

public final class DaggerPassportProcessGlobalComponent {

  /**
   * Builds a fresh performer on every call; only what each Provider.get() returns is reused across
   * calls. Each constructor argument list follows that performer's parameter order.
   */
  private static final class PassportProcessGlobalComponentImpl implements PassportProcessGlobalComponent {
    /**
     * Passed as the same instance to every use case and performer that takes properties, with no
     * Provider in between.
     */
    private final PassportProperties setProperties;

    /**
     * The Provider fields below are raw and not final. Each must be assigned before any builder
     * method here runs, or the first get() on it throws NullPointerException. Because they are
     * raw, passing the wrong field compiles, and the cast at the call site throws
     * ClassCastException only when that performer is built.
     */
    private Provider environmentDataMapperProvider;

    private Provider provideCoroutineDispatchersProvider;

    private Provider getClientTokenUseCaseProvider;

    private Provider memberAccountRepositoryProvider;

    private Provider provideAccountsUpdaterProvider;

    private Provider provideAccountsRetrieverProvider;

    private Provider personProfileHelperProvider;

    private Provider flagRepositoryProvider;

    private Provider getLocationIdUseCaseProvider;

    private Provider getChildCodeByUidParentRequestProvider;

    private Provider getTrackPayloadRequestProvider;

    private Provider getUpgradeStatusUseCaseProvider;

    private Provider accountUpgradeReporterProvider;

    private Provider provideAuthCookieDaoWrapperProvider;

    private Provider deviceAuthorizationHelperProvider;

    private Provider silentPushReporterProvider;

    private Provider pushPayloadStorageProvider;

    private Provider currentAccountManagerProvider;

    private Provider masterCredentialsProvider;

    private Provider getPush2faCodeRequestProvider;

    private Provider linkAuthReporterProvider;

    private Provider getQrLinkRequestProvider;

    private Provider getCodeByCookieRequestProvider;

    private Provider getCodeByMasterTokenRequestProvider;

    private Provider checkLinkageRequestProvider;

    private AccountByMachineReadableLoginPerformer getAccountByMachineReadableLoginPerformer(
        ) {
      return new AccountByMachineReadableLoginPerformer((AccountsRetriever) provideAccountsRetrieverProvider.get());
    }

    private AccountByNamePerformer getAccountByNamePerformer() {
      return new AccountByNamePerformer((AccountsRetriever) provideAccountsRetrieverProvider.get());
    }

    private AccountByUidPerformer getAccountByUidPerformer() {
      return new AccountByUidPerformer((AccountsRetriever) provideAccountsRetrieverProvider.get());
    }

    private AccountUpgradeStatusPerformer getAccountUpgradeStatusPerformer() {
      // Three separate lookups. Whether they return shared or new instances depends on each
      // Provider, not on this method.
      return new AccountUpgradeStatusPerformer((AccountsRetriever) provideAccountsRetrieverProvider.get(), (GetUpgradeStatusUseCase) getUpgradeStatusUseCaseProvider.get(), (AccountUpgradeReporter) accountUpgradeReporterProvider.get());
    }

    private AccountsListPerformer getAccountsListPerformer() {
      // The filter repository comes from another builder method of this class, so it is built per
      // performer rather than taken from a Provider field.
      return new AccountsListPerformer((AccountsRetriever) provideAccountsRetrieverProvider.get(), getAccountFilterRepository());
    }

    private AuthCookiePerformer getAuthCookiePerformer() {
      // Each performer gets its own ErrorMapper instance; no mapper is shared between performers
      // or between calls.
      return new AuthCookiePerformer((AuthCookieDaoWrapper) provideAuthCookieDaoWrapperProvider.get(), new ErrorMapper());
    }

    private AccountsPerformer getAvailableAccountsPerformer() {
      // Combines four sources: the accounts retriever, the filter repository, a
      // FilterAccountsUseCase built just for this performer, and the flag repository.
      return new AccountsPerformer((AccountsRetriever) provideAccountsRetrieverProvider.get(), getAccountFilterRepository(), getNotLoggedInMembersUseCase(), (FlagRepository) flagRepositoryProvider.get());
    }

    private ChildCodePerformer getChildCodeByUidParentPerformer() {
      // The use case is built anew on each call, so two ChildCodePerformer instances never share
      // one GetChildCodeByUidUseCase.
      return new ChildCodePerformer(getChildCodeByUidParentUseCase(), new ErrorMapper());
    }

    private GetChildCodeByUidUseCase getChildCodeByUidParentUseCase() {
      // Needs the dispatchers, request, properties, retriever and mapper in this order. The
      // properties object is the same one the CodeByUidPerformer gets.
      return new GetChildCodeByUidUseCase((CoroutineDispatchers) provideCoroutineDispatchersProvider.get(), (GetChildCodeByUidParentRequest) getChildCodeByUidParentRequestProvider.get(), setProperties, (AccountsRetriever) provideAccountsRetrieverProvider.get(), (EnvironmentDataMapper) environmentDataMapperProvider.get());
    }

    private CodeByCookiePerformer getCodeByCookiePerformer() {
      return new CodeByCookiePerformer((GetCodeByCookieRequest) getCodeByCookieRequestProvider.get(), new ErrorMapper(), (MasterCredentialsProvider) masterCredentialsProvider.get(), (EnvironmentDataMapper) environmentDataMapperProvider.get());
    }

    private CodeByUidPerformer getCodeByUidPerformer() {
      // Takes both the AccountsRetriever and the AccountsUpdater, unlike the other retriever-based
      // performers, which get only the retriever.
      return new CodeByUidPerformer((AccountsRetriever) provideAccountsRetrieverProvider.get(), (AccountsUpdater) provideAccountsUpdaterProvider.get(), (GetCodeByMasterTokenRequest) getCodeByMasterTokenRequestProvider.get(), setProperties, (EnvironmentDataMapper) environmentDataMapperProvider.get(), new ErrorMapper());
    }

    private CurrentAccountPerformer getCurrentAccountPerformer() {
      return new CurrentAccountPerformer((CurrentAccountManager) currentAccountManagerProvider.get());
    }

    private DeviceCodePerformer getDeviceCodePerformer() {
      return new DeviceCodePerformer((DeviceAuthorizationHelper) deviceAuthorizationHelperProvider.get(), new ErrorMapper());
    }

    private FlagCredentialManagerForAutoLoginPerformer getFlagCredentialManagerForAutoLoginPerformer(
        ) {
      return new FlagCredentialManagerForAutoLoginPerformer((FlagRepository) flagRepositoryProvider.get());
    }

    private LinkageStatePerformer getLinkageStatePerformer() {
      return new LinkageStatePerformer((CheckLinkageRequest) checkLinkageRequestProvider.get(), new ErrorMapper(), (AccountsRetriever) provideAccountsRetrieverProvider.get(), (MasterCredentialsProvider) masterCredentialsProvider.get(), (EnvironmentDataMapper) environmentDataMapperProvider.get());
    }

    private LocationIdPerformer getLocationIdPerformer() {
      return new LocationIdPerformer((GetLocationIdUseCase) getLocationIdUseCaseProvider.get());
    }

    /**
     * Returns a FilterAccountsUseCase built on the member account repository. Only
     * getAvailableAccountsPerformer calls it here.
     */
    private FilterAccountsUseCase getNotLoggedInMembersUseCase() {
      return new FilterAccountsUseCase((MemberAccountRepository) memberAccountRepositoryProvider.get());
    }

    private PersonProfilePerformer getPersonProfilePerformer() {
      return new PersonProfilePerformer((PersonProfileHelper) personProfileHelperProvider.get(), new ErrorMapper());
    }

    private Push2FaPerformer getPushCodePerformer() {
      // Shares the SilentPushReporter Provider with getSavedPushPayloadPerformer.
      return new Push2FaPerformer((AccountsRetriever) provideAccountsRetrieverProvider.get(), (GetPush2faCodeRequest) getPush2faCodeRequestProvider.get(), (EnvironmentDataMapper) environmentDataMapperProvider.get(), (SilentPushReporter) silentPushReporterProvider.get());
    }

    private QrLinkPerformer getQrLinkPerformer() {
      return new QrLinkPerformer((GetQrLinkRequest) getQrLinkRequestProvider.get(), new ErrorMapper(), (LinkAuthReporter) linkAuthReporterProvider.get(), (EnvironmentDataMapper) environmentDataMapperProvider.get());
    }

    private SilentPushPerformer getSavedPushPayloadPerformer() {
      // The push payload factory comes from a builder method, while the flag repository, storage
      // and reporter come from Provider fields.
      return new SilentPushPerformer((FlagRepository) flagRepositoryProvider.get(), getPushPayloadFactory(), (PushPayloadStorage) pushPayloadStorageProvider.get(), (SilentPushReporter) silentPushReporterProvider.get());
    }

    private PushFlagPerformer getSilentPushConfigPerformer() {
      return new PushFlagPerformer((FlagRepository) flagRepositoryProvider.get());
    }

    private TokenPerformer getTokenPerformer() {
      return new TokenPerformer((AccountsRetriever) provideAccountsRetrieverProvider.get(), (GetClientTokenUseCase) getClientTokenUseCaseProvider.get(), new ErrorMapper());
    }

    private TrackPayloadPerformer getTrackPayloadPerformer() {
      return new TrackPayloadPerformer((AccountsRetriever) provideAccountsRetrieverProvider.get(), (TrackPayloadRequest) getTrackPayloadRequestProvider.get(), new ErrorMapper(), (EnvironmentDataMapper) environmentDataMapperProvider.get());
    }

    private UidByNormalizedLoginPerformer getUidByNormalizedLoginPerformer() {
      return new UidByNormalizedLoginPerformer((AccountsRetriever) provideAccountsRetrieverProvider.get());
    }
  }
}
