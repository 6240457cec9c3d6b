/*
 * Dagger factory that builds a ClientTokenDroppingInteractor from four raw providers. Each get()
 * pulls a database helper, an event reporter, a push subscriber and a push subscription manager,
 * casts them and constructs a new interactor, so nothing is shared between calls.
 */
package com.yandex.passport.internal.core.tokens;

import com.yandex.passport.internal.analytics.EventReporter;
import com.yandex.passport.internal.database.DatabaseHelper;
import com.yandex.passport.internal.push.PushSubscriber;
import com.yandex.passport.internal.push.PushSubscriptionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenManagerFactory implements Factory {
    /**
     * Must yield a DatabaseHelper, the first constructor argument.
     */
    private final javax.inject.Provider databaseProvider;

    /**
     * Must yield an EventReporter despite the name.
     */
    private final javax.inject.Provider analyticsProvider;

    private final javax.inject.Provider pushSubscriberProvider;

    /**
     * Yields the PushSubscriptionManager, not a token provider, as the cast in get() requires.
     */
    private final javax.inject.Provider pushTokenProviderProvider;

    public TokenManagerFactory(javax.inject.Provider databaseProvider, javax.inject.Provider analyticsProvider, javax.inject.Provider pushSubscriberProvider, javax.inject.Provider pushTokenProviderProvider) {
        this.databaseProvider = databaseProvider;
        this.analyticsProvider = analyticsProvider;
        this.pushSubscriberProvider = pushSubscriberProvider;
        this.pushTokenProviderProvider = pushTokenProviderProvider;
    }

    public static TokenManagerFactory create(javax.inject.Provider databaseProvider, javax.inject.Provider analyticsProvider, javax.inject.Provider pushSubscriberProvider, javax.inject.Provider pushTokenProviderProvider) {
        return new TokenManagerFactory(databaseProvider, analyticsProvider, pushSubscriberProvider, pushTokenProviderProvider);
    }

    /**
     * pushSubscriberProvider supplies the PushSubscriber and pushTokenProviderProvider the
     * PushSubscriptionManager; all are Provider, so swapping them compiles but fails the casts at
     * get().
     */
    public static ClientTokenDroppingInteractor newInstance(DatabaseHelper databaseHelper, EventReporter eventReporter, PushSubscriber pushSubscriber, PushSubscriptionManager pushSubscriptionManager) {
        return new ClientTokenDroppingInteractor(databaseHelper, eventReporter, pushSubscriber, pushSubscriptionManager);
    }

    @Override
    public ClientTokenDroppingInteractor get() {
        // The interactor returned here is the type that TokenStorageFactory expects from its
        // tokenManagerProvider.
        return newInstance((DatabaseHelper) databaseProvider.get(), (EventReporter) analyticsProvider.get(), (PushSubscriber) pushSubscriberProvider.get(), (PushSubscriptionManager) pushTokenProviderProvider.get());
    }
}
