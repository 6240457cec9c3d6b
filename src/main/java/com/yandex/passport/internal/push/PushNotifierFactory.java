/*
 * Dagger factory that builds a PushSubscriptionManager from a Context, PassportProperties, a
 * PermissionManager, experiment flags and a PushRegistrationDispatcher, making a new manager on
 * each get(). The dispatcher is the type PushWorkerFactory builds, and that dispatcher in turn
 * takes a PushSubscriptionUpdater, so this manager sits at the top of that chain.
 */
package com.yandex.passport.internal.push;

import android.content.Context;

import com.yandex.passport.common.permission.PermissionManager;
import com.yandex.passport.internal.flags.ExperimentFlagResolver;
import com.yandex.passport.internal.properties.PassportProperties;

public final class PushNotifierFactory implements dagger.internal.Factory {

    private final javax.inject.Provider contextProvider;
    private final javax.inject.Provider propertiesProvider;
    private final javax.inject.Provider permissionProvider;
    private final javax.inject.Provider flagsProvider;
    /**
     * notifierProvider must supply a PushRegistrationDispatcher, as the cast in get() requires.
     */
    private final javax.inject.Provider notifierProvider;

    public PushNotifierFactory(javax.inject.Provider contextProvider, javax.inject.Provider propertiesProvider, javax.inject.Provider permissionProvider, javax.inject.Provider flagsProvider, javax.inject.Provider notifierProvider) {
        this.contextProvider = contextProvider;
        this.propertiesProvider = propertiesProvider;
        this.permissionProvider = permissionProvider;
        this.flagsProvider = flagsProvider;
        this.notifierProvider = notifierProvider;
    }

    public static PushNotifierFactory create(javax.inject.Provider contextProvider, javax.inject.Provider propertiesProvider, javax.inject.Provider permissionProvider, javax.inject.Provider flagsProvider, javax.inject.Provider notifierProvider) {
        return new PushNotifierFactory(contextProvider, propertiesProvider, permissionProvider, flagsProvider, notifierProvider);
    }

    /**
     * Builds the manager directly from ready objects, with the dispatcher last, the same order
     * get() uses.
     */
    public static PushSubscriptionManager newInstance(Context context, PassportProperties properties, PermissionManager permission, ExperimentFlagResolver flags, PushRegistrationDispatcher dispatcher) {
        return new PushSubscriptionManager(context, properties, permission, flags, dispatcher);
    }

    @Override
    public PushSubscriptionManager get() {
        // Providers are queried left to right, and whether managers share one dispatcher depends
        // on whether notifierProvider is memoized.
        return newInstance((Context) contextProvider.get(), (PassportProperties) propertiesProvider.get(), (PermissionManager) permissionProvider.get(), (ExperimentFlagResolver) flagsProvider.get(), (PushRegistrationDispatcher) notifierProvider.get());
    }
}
