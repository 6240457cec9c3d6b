/*
 * Dagger factory for AccountsProvider. It keeps one javax.inject.Provider per constructor
 * dependency and, on each get(), pulls a value from all thirteen and passes them to wrap, which
 * calls the AccountsProvider constructor. Every get() builds a new AccountsProvider; whether the
 * dependencies inside are shared between calls depends on how each provider is scoped. The
 * constructor and create only store providers, so no dependency is resolved before get().
 * Arguments are matched purely by position, so the order here must stay aligned with
 * AccountsProvider's constructor.
 */
package com.yandex.passport.internal.provider;

import javax.inject.Provider;
import dagger.internal.Factory;

import com.yandex.passport.internal.analytics.EventReporter;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.core.accounts.AccountsUpdater;
import com.yandex.passport.internal.core.linkage.AccountLinker;
import com.yandex.passport.internal.core.linkage.LinkedAccountFinder;
import com.yandex.passport.internal.core.tokens.ClientTokenDroppingInteractor;
import com.yandex.passport.internal.flags.experiments.OverridesStorage;
import com.yandex.passport.internal.helper.AuthUrlHelper;
import com.yandex.passport.internal.helper.UriResolver;
import com.yandex.passport.internal.network.client.EnvironmentClientRegistry;
import com.yandex.passport.internal.push.PushSubscriptionManager;
import com.yandex.passport.internal.storage.PreferenceStorage;
import com.yandex.passport.internal.util.DebugInfoUtil;

public final class AccountsProviderFactory implements Factory<AccountsProvider> {
    /**
     * Each provider field stays unresolved until get() reads it; nothing else in the class calls
     * them.
     */
    private final Provider<PreferenceStorage> storage;
    private final Provider<AccountsRetriever> accountsRetriever;
    private final Provider<AccountsUpdater> accountsUpdater;
    private final Provider<EnvironmentClientRegistry> environmentClientRegistry;
    private final Provider<EventReporter> eventReporter;
    private final Provider<ClientTokenDroppingInteractor> clientTokenDroppingInteractor;
    private final Provider<PushSubscriptionManager> pushSubscriptionManager;
    private final Provider<LinkedAccountFinder> linkedAccountFinder;
    private final Provider<AccountLinker> accountLinker;
    /**
     * Named hostAppDataProvider but typed DebugInfoUtil; its value becomes the debugInfo behind
     * AccountsProvider.getDebugJson.
     */
    private final Provider<DebugInfoUtil> hostAppDataProvider;
    /**
     * Its value is passed as the jsonHelper argument and stored in AccountsProvider's
     * jsonConverter field.
     */
    private final Provider<AuthUrlHelper> authUrlHelper;
    /**
     * Supplies the UriResolver that AccountsProvider.handleUri delegates to.
     */
    private final Provider<UriResolver> uriResolver;
    private final Provider<OverridesStorage> overridesStorage;

    /**
     * provider through provider13 are assigned to the fields in declaration order; no provider is
     * called here.
     */
    public AccountsProviderFactory(Provider<PreferenceStorage> provider,
                                   Provider<AccountsRetriever> provider2,
                                   Provider<AccountsUpdater> provider3,
                                   Provider<EnvironmentClientRegistry> provider4,
                                   Provider<EventReporter> provider5,
                                   Provider<ClientTokenDroppingInteractor> provider6,
                                   Provider<PushSubscriptionManager> provider7,
                                   Provider<LinkedAccountFinder> provider8,
                                   Provider<AccountLinker> provider9,
                                   Provider<DebugInfoUtil> provider10,
                                   Provider<AuthUrlHelper> provider11,
                                   Provider<UriResolver> provider12,
                                   Provider<OverridesStorage> provider13) {
        storage = provider;
        accountsRetriever = provider2;
        accountsUpdater = provider3;
        environmentClientRegistry = provider4;
        eventReporter = provider5;
        clientTokenDroppingInteractor = provider6;
        pushSubscriptionManager = provider7;
        linkedAccountFinder = provider8;
        accountLinker = provider9;
        hostAppDataProvider = provider10;
        authUrlHelper = provider11;
        uriResolver = provider12;
        overridesStorage = provider13;
    }

    /**
     * Static entry point equivalent to the constructor; it forwards the thirteen providers
     * unchanged and in the same order, so generated graph code can obtain the factory without
     * calling new.
     */
    public static AccountsProviderFactory create(Provider<PreferenceStorage> provider,
                                                 Provider<AccountsRetriever> provider2,
                                                 Provider<AccountsUpdater> provider3,
                                                 Provider<EnvironmentClientRegistry> provider4,
                                                 Provider<EventReporter> provider5,
                                                 Provider<ClientTokenDroppingInteractor> provider6,
                                                 Provider<PushSubscriptionManager> provider7,
                                                 Provider<LinkedAccountFinder> provider8,
                                                 Provider<AccountLinker> provider9,
                                                 Provider<DebugInfoUtil> provider10,
                                                 Provider<AuthUrlHelper> provider11,
                                                 Provider<UriResolver> provider12,
                                                 Provider<OverridesStorage> provider13) {
        return new AccountsProviderFactory(provider,
                                           provider2,
                                           provider3,
                                           provider4,
                                           provider5,
                                           provider6,
                                           provider7,
                                           provider8,
                                           provider9,
                                           provider10,
                                           provider11,
                                           provider12,
                                           provider13);
    }

    /**
     * Builds an AccountsProvider from already resolved instances, bypassing the providers
     * entirely. The parameter order mirrors AccountsProvider's constructor one for one, with
     * authUrlHelper landing in its jsonHelper slot and hostAppDataProvider in its DebugInfoUtil
     * slot.
     */
    public static AccountsProvider wrap(PreferenceStorage preferenceStorage,
                                        AccountsRetriever accountsRetriever,
                                        AccountsUpdater accountsUpdater,
                                        EnvironmentClientRegistry environmentClientRegistry,
                                        EventReporter eventReporter,
                                        ClientTokenDroppingInteractor clientTokenDroppingInteractor,
                                        PushSubscriptionManager pushSubscriptionManager,
                                        LinkedAccountFinder linkedAccountFinder,
                                        AccountLinker accountLinker,
                                        DebugInfoUtil hostAppDataProvider,
                                        AuthUrlHelper authUrlHelper,
                                        UriResolver uriResolver,
                                        OverridesStorage overridesStorage) {
        return new AccountsProvider(preferenceStorage,
                                                     accountsRetriever,
                                                     accountsUpdater,
                                                     environmentClientRegistry,
                                                     eventReporter,
                                                     clientTokenDroppingInteractor,
                                                     pushSubscriptionManager,
                                                     linkedAccountFinder,
                                                     accountLinker,
                                                     hostAppDataProvider,
                                                     authUrlHelper,
                                                     uriResolver,
                                                     overridesStorage);
    }

    @Override
    public AccountsProvider get() {
        // Calls get() on every provider in field order, once per call, so any provider that builds
        // its value on demand does so in this order each time a new AccountsProvider is requested.
        return wrap(storage.get(),
                                     accountsRetriever.get(),
                                     accountsUpdater.get(),
                                     environmentClientRegistry.get(),
                                     eventReporter.get(),
                                     clientTokenDroppingInteractor.get(),
                                     pushSubscriptionManager.get(),
                                     linkedAccountFinder.get(),
                                     accountLinker.get(),
                                     hostAppDataProvider.get(),
                                     authUrlHelper.get(),
                                     uriResolver.get(),
                                     overridesStorage.get());
    }
}
