/*
 * Dagger factory that assembles a PushSubscriptionManager2 from twelve collaborators: properties,
 * the PushSubscriber, accounts, token storage, hashing, the PushDelegate, reporting, the database,
 * flags, a RequestExecutor, a NotificationDisturbChecker and IPC properties. Each get() reads
 * every provider once and builds a new manager, and newInstance builds one from ready objects.
 * Sibling factories in this package produce some of these types: PushServiceFactory makes
 * PushSubscriber and PushTrackerFactory makes PushDelegate.
 */
package com.yandex.passport.internal.push;

import com.yandex.passport.internal.database.DatabaseHelper;
import com.yandex.passport.internal.report.reporters.PushReporter2;
import com.yandex.passport.internal.dao.TokenDao;
import com.yandex.passport.internal.flags.ExperimentFlagResolver;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.properties.PassportProperties;
import com.yandex.passport.internal.provider.communication.IPCPropertiesHolder;
import com.yandex.passport.internal.provider.communication.RequestExecutor;
import com.yandex.passport.internal.util.HashEncoder;

public final class PushCoordinatorFactory implements dagger.internal.Factory {

    private final javax.inject.Provider propertiesProvider;
    /**
     * Must supply a PushSubscriber, the type PushServiceFactory creates.
     */
    private final javax.inject.Provider subscriberProvider;
    private final javax.inject.Provider accountsProvider;
    private final javax.inject.Provider daoProvider;
    /**
     * utilProvider yields a HashEncoder, and pushStateProvider on the next line a PushDelegate, as
     * the casts in get() require.
     */
    private final javax.inject.Provider utilProvider;
    private final javax.inject.Provider pushStateProvider;
    private final javax.inject.Provider reporterProvider;
    /**
     * databaseProvider yields the DatabaseHelper, while daoProvider above yields the TokenDao, so
     * the two storage providers must not be swapped.
     */
    private final javax.inject.Provider databaseProvider;
    private final javax.inject.Provider flagsProvider;
    /**
     * Supplies a RequestExecutor, which runs work for a PushPlatform through a coroutine
     * Continuation.
     */
    private final javax.inject.Provider clientProvider;
    /**
     * Supplies the NotificationDisturbChecker, the eleventh argument passed to the manager.
     */
    private final javax.inject.Provider disturbCheckerProvider;
    /**
     * Supplies the IPCPropertiesHolder, and since DataProvider returns a new holder on each get(),
     * whether managers share one depends on how this provider is wrapped.
     */
    private final javax.inject.Provider ipcPropertiesProvider;

    public PushCoordinatorFactory(javax.inject.Provider propertiesProvider, javax.inject.Provider subscriberProvider, javax.inject.Provider accountsProvider, javax.inject.Provider daoProvider, javax.inject.Provider utilProvider, javax.inject.Provider pushStateProvider, javax.inject.Provider reporterProvider, javax.inject.Provider databaseProvider, javax.inject.Provider flagsProvider, javax.inject.Provider clientProvider, javax.inject.Provider disturbCheckerProvider, javax.inject.Provider ipcPropertiesProvider) {
        this.propertiesProvider = propertiesProvider;
        this.subscriberProvider = subscriberProvider;
        this.accountsProvider = accountsProvider;
        this.daoProvider = daoProvider;
        this.utilProvider = utilProvider;
        this.pushStateProvider = pushStateProvider;
        this.reporterProvider = reporterProvider;
        this.databaseProvider = databaseProvider;
        this.flagsProvider = flagsProvider;
        this.clientProvider = clientProvider;
        this.disturbCheckerProvider = disturbCheckerProvider;
        this.ipcPropertiesProvider = ipcPropertiesProvider;
    }

    /**
     * All twelve parameters are javax.inject.Provider, so the compiler cannot catch a reordering. Keep this order
     * identical to the constructor and to get().
     */
    public static PushCoordinatorFactory create(javax.inject.Provider propertiesProvider, javax.inject.Provider subscriberProvider, javax.inject.Provider accountsProvider, javax.inject.Provider daoProvider, javax.inject.Provider utilProvider, javax.inject.Provider pushStateProvider, javax.inject.Provider reporterProvider, javax.inject.Provider databaseProvider, javax.inject.Provider flagsProvider, javax.inject.Provider clientProvider, javax.inject.Provider disturbCheckerProvider, javax.inject.Provider ipcPropertiesProvider) {
        return new PushCoordinatorFactory(propertiesProvider, subscriberProvider, accountsProvider, daoProvider, utilProvider, pushStateProvider, reporterProvider, databaseProvider, flagsProvider, clientProvider, disturbCheckerProvider, ipcPropertiesProvider);
    }

    /**
     * Builds the manager from ready objects in the same order as the fields, so a caller that
     * skips providers must keep that order too.
     */
    public static PushSubscriptionManager2 newInstance(PassportProperties properties, PushSubscriber subscriber, AccountsRetriever accounts, TokenDao dao, HashEncoder util, PushDelegate pushState, PushReporter2 reporter, DatabaseHelper database, ExperimentFlagResolver flags, RequestExecutor client, NotificationDisturbChecker disturbChecker, IPCPropertiesHolder ipcProperties) {
        return new PushSubscriptionManager2(properties, subscriber, accounts, dao, util, pushState, reporter, database, flags, client, disturbChecker, ipcProperties);
    }

    @Override
    public PushSubscriptionManager2 get() {
        // Arguments are evaluated left to right, so the providers are queried in declaration
        // order. A wrongly wired provider throws ClassCastException at its cast, after the
        // providers before it have already been called and before any manager exists.
        return newInstance((PassportProperties) propertiesProvider.get(), (PushSubscriber) subscriberProvider.get(), (AccountsRetriever) accountsProvider.get(), (TokenDao) daoProvider.get(), (HashEncoder) utilProvider.get(), (PushDelegate) pushStateProvider.get(), (PushReporter2) reporterProvider.get(), (DatabaseHelper) databaseProvider.get(), (ExperimentFlagResolver) flagsProvider.get(), (RequestExecutor) clientProvider.get(), (NotificationDisturbChecker) disturbCheckerProvider.get(), (IPCPropertiesHolder) ipcPropertiesProvider.get());
    }
}
