package com.yandex.passport.internal.push;

import com.yandex.passport.internal.database.DatabaseHelper;
import com.yandex.passport.internal.report.reporters.PushReporter2;
import com.yandex.passport.internal.dao.TokenDao;
import com.yandex.passport.internal.flags.ExperimentFlagResolver;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.properties.PassportProperties2;
import com.yandex.passport.internal.provider.communication.IPCPropertiesHolder;
import com.yandex.passport.internal.provider.communication.RequestExecutor;
import com.yandex.passport.internal.util.HashEncoder;

/**
 * Builds a PushSubscriptionManager2 from twelve providers. Nothing is cached, so every get()
 * creates a new manager and queries every provider.
 */
public final class PushCoordinatorFactory implements oi.e_2 {

    private final Ai.a_2 propertiesProvider;
    private final Ai.a_2 subscriberProvider;
    private final Ai.a_2 accountsProvider;
    private final Ai.a_2 daoProvider;
    private final Ai.a_2 utilProvider;
    private final Ai.a_2 pushStateProvider;
    private final Ai.a_2 reporterProvider;
    private final Ai.a_2 databaseProvider;
    private final Ai.a_2 flagsProvider;
    private final Ai.a_2 clientProvider;
    private final Ai.a_2 disturbCheckerProvider;
    private final Ai.a_2 ipcPropertiesProvider;

    public PushCoordinatorFactory(Ai.a_2 propertiesProvider, Ai.a_2 subscriberProvider, Ai.a_2 accountsProvider, Ai.a_2 daoProvider, Ai.a_2 utilProvider, Ai.a_2 pushStateProvider, Ai.a_2 reporterProvider, Ai.a_2 databaseProvider, Ai.a_2 flagsProvider, Ai.a_2 clientProvider, Ai.a_2 disturbCheckerProvider, Ai.a_2 ipcPropertiesProvider) {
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
     * All twelve parameters are Ai.a_2, so the compiler cannot catch a reordering. Keep this order
     * identical to the constructor and to get().
     */
    public static PushCoordinatorFactory create(Ai.a_2 propertiesProvider, Ai.a_2 subscriberProvider, Ai.a_2 accountsProvider, Ai.a_2 daoProvider, Ai.a_2 utilProvider, Ai.a_2 pushStateProvider, Ai.a_2 reporterProvider, Ai.a_2 databaseProvider, Ai.a_2 flagsProvider, Ai.a_2 clientProvider, Ai.a_2 disturbCheckerProvider, Ai.a_2 ipcPropertiesProvider) {
        return new PushCoordinatorFactory(propertiesProvider, subscriberProvider, accountsProvider, daoProvider, utilProvider, pushStateProvider, reporterProvider, databaseProvider, flagsProvider, clientProvider, disturbCheckerProvider, ipcPropertiesProvider);
    }

    public static PushSubscriptionManager2 newInstance(PassportProperties2 properties, PushSubscriber subscriber, AccountsRetriever accounts, TokenDao dao, HashEncoder util, PushDelegate pushState, PushReporter2 reporter, DatabaseHelper database, ExperimentFlagResolver flags, RequestExecutor client, NotificationDisturbChecker disturbChecker, IPCPropertiesHolder ipcProperties) {
        return new PushSubscriptionManager2(properties, subscriber, accounts, dao, util, pushState, reporter, database, flags, client, disturbChecker, ipcProperties);
    }

    @Override
    public PushSubscriptionManager2 get() {
        // By type, pushStateProvider yields a PushDelegate, clientProvider a RequestExecutor,
        // disturbCheckerProvider a NotificationDisturbChecker and ipcPropertiesProvider an
        // IPCPropertiesHolder. Arguments are evaluated left to right, so the providers are queried
        // in parameter order.
        return newInstance((PassportProperties2) propertiesProvider.get(), (PushSubscriber) subscriberProvider.get(), (AccountsRetriever) accountsProvider.get(), (TokenDao) daoProvider.get(), (HashEncoder) utilProvider.get(), (PushDelegate) pushStateProvider.get(), (PushReporter2) reporterProvider.get(), (DatabaseHelper) databaseProvider.get(), (ExperimentFlagResolver) flagsProvider.get(), (RequestExecutor) clientProvider.get(), (NotificationDisturbChecker) disturbCheckerProvider.get(), (IPCPropertiesHolder) ipcPropertiesProvider.get());
    }
}
