/*
 * Dagger factory for AuthUrlHelper, which takes eleven dependencies: account retrieval and
 * storage, a per-environment client registry, preferences, a time source, app info, an
 * AuthorizeByXTokenRequest, three reporters and an environment mapper. The constructor stores one
 * provider per dependency. get() queries them in createInstance's parameter order, casts each
 * result to its declared type and hands them to createInstance, which calls the AuthUrlHelper
 * constructor in the same order. Nothing is cached here, so each get() returns a new helper and
 * asks each provider once.
 */
package com.yandex.passport.internal.helper;

import com.yandex.passport.common.TimeProviderImpl;
import com.yandex.passport.data.network.AuthorizeByXTokenRequest;
import com.yandex.passport.internal.PassportAppInfo;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.core.accounts.AccountsStorage;
import com.yandex.passport.internal.network.client.EnvironmentClientRegistry;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.report.reporters.AccountEventReporter;
import com.yandex.passport.internal.report.reporters.ExternalAnalyticsReporter;
import com.yandex.passport.internal.report.reporters.UidReporter;
import com.yandex.passport.internal.storage.PreferenceStorage;

public final class AccountsHelperFactory implements dagger.internal.Factory {
    private final javax.inject.Provider accountsProvider;
    private final javax.inject.Provider accountsRepositoryProvider;
    private final javax.inject.Provider clientProvider;
    private final javax.inject.Provider commonProvider;
    private final javax.inject.Provider dataNetworkProvider;
    private final javax.inject.Provider internalProvider;
    private final javax.inject.Provider mappersProvider;
    private final javax.inject.Provider reporterEventsProvider;
    private final javax.inject.Provider reporterProvider;
    private final javax.inject.Provider reporterSettingsProvider;
    private final javax.inject.Provider storageProvider;

    /**
     * Argument positions decide the types, not the names. The third provider
     * (accountsRepositoryProvider) feeds AccountsStorage, the fifth (commonProvider)
     * TimeProviderImpl, the sixth (internalProvider) PassportAppInfo, the ninth
     * (reporterSettingsProvider) ExternalAnalyticsReporter and the tenth (reporterEventsProvider)
     * AccountEventReporter. Reordering the arguments of create() without changing get() makes the
     * casts mismatch.
     */
    public AccountsHelperFactory(javax.inject.Provider accountsProvider, javax.inject.Provider clientProvider, javax.inject.Provider accountsRepositoryProvider, javax.inject.Provider storageProvider, javax.inject.Provider commonProvider, javax.inject.Provider internalProvider, javax.inject.Provider dataNetworkProvider, javax.inject.Provider reporterProvider, javax.inject.Provider reporterSettingsProvider, javax.inject.Provider reporterEventsProvider, javax.inject.Provider mappersProvider) {
        this.accountsProvider = accountsProvider;
        this.clientProvider = clientProvider;
        this.accountsRepositoryProvider = accountsRepositoryProvider;
        this.storageProvider = storageProvider;
        this.commonProvider = commonProvider;
        this.internalProvider = internalProvider;
        this.dataNetworkProvider = dataNetworkProvider;
        this.reporterProvider = reporterProvider;
        this.reporterSettingsProvider = reporterSettingsProvider;
        this.reporterEventsProvider = reporterEventsProvider;
        this.mappersProvider = mappersProvider;
    }

    public static AccountsHelperFactory create(javax.inject.Provider accountsProvider, javax.inject.Provider clientProvider, javax.inject.Provider accountsRepositoryProvider, javax.inject.Provider storageProvider, javax.inject.Provider commonProvider, javax.inject.Provider internalProvider, javax.inject.Provider dataNetworkProvider, javax.inject.Provider reporterProvider, javax.inject.Provider reporterSettingsProvider, javax.inject.Provider reporterEventsProvider, javax.inject.Provider mappersProvider) {
        return new AccountsHelperFactory(accountsProvider, clientProvider, accountsRepositoryProvider, storageProvider, commonProvider, internalProvider, dataNetworkProvider, reporterProvider, reporterSettingsProvider, reporterEventsProvider, mappersProvider);
    }

    /**
     * Static path that bypasses the providers, for callers that already hold every dependency.
     * Arguments go to the AuthUrlHelper constructor unchanged and in the same order.
     */
    public static AuthUrlHelper createInstance(AccountsRetriever accountsRetriever, EnvironmentClientRegistry environmentClientRegistry, AccountsStorage accountsStorage, PreferenceStorage preferenceStorage, TimeProviderImpl timeProviderImpl, PassportAppInfo passportAppInfo, AuthorizeByXTokenRequest authorizeByXTokenRequest, UidReporter uidReporter, ExternalAnalyticsReporter externalAnalyticsReporter, AccountEventReporter accountEventReporter, EnvironmentDataMapper environmentDataMapper) {
        return new AuthUrlHelper(accountsRetriever, environmentClientRegistry, accountsStorage, preferenceStorage, timeProviderImpl, passportAppInfo, authorizeByXTokenRequest, uidReporter, externalAnalyticsReporter, accountEventReporter, environmentDataMapper);
    }

    @Override
    public AuthUrlHelper get() {
        // Arguments are evaluated left to right, so providers are resolved from accountsProvider
        // through mappersProvider. If one throws, the later ones are never queried and no helper
        // is built.
        return createInstance((AccountsRetriever) this.accountsProvider.get(), (EnvironmentClientRegistry) this.clientProvider.get(), (AccountsStorage) this.accountsRepositoryProvider.get(), (PreferenceStorage) this.storageProvider.get(), (TimeProviderImpl) this.commonProvider.get(), (PassportAppInfo) this.internalProvider.get(), (AuthorizeByXTokenRequest) this.dataNetworkProvider.get(), (UidReporter) this.reporterProvider.get(), (ExternalAnalyticsReporter) this.reporterSettingsProvider.get(), (AccountEventReporter) this.reporterEventsProvider.get(), (EnvironmentDataMapper) this.mappersProvider.get());
    }
}
