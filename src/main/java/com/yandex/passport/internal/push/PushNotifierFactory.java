package com.yandex.passport.internal.push;

import android.content.Context;

import com.yandex.passport.common.permission.PermissionManager;
import com.yandex.passport.internal.flags.ExperimentFlagResolver;
import com.yandex.passport.internal.properties.PassportProperties2;

/**
 * Builds a PushSubscriptionManager. Every get() queries all five providers and creates a new
 * instance.
 */
public final class PushNotifierFactory implements oi.e_2 {

    private final Ai.a_2 contextProvider;
    private final Ai.a_2 propertiesProvider;
    private final Ai.a_2 permissionProvider;
    private final Ai.a_2 flagsProvider;
    private final Ai.a_2 notifierProvider;

    public PushNotifierFactory(Ai.a_2 contextProvider, Ai.a_2 propertiesProvider, Ai.a_2 permissionProvider, Ai.a_2 flagsProvider, Ai.a_2 notifierProvider) {
        this.contextProvider = contextProvider;
        this.propertiesProvider = propertiesProvider;
        this.permissionProvider = permissionProvider;
        this.flagsProvider = flagsProvider;
        this.notifierProvider = notifierProvider;
    }

    /**
     * The providers are untyped, so argument order is only checked at runtime, by the casts in
     * get().
     */
    public static PushNotifierFactory create(Ai.a_2 contextProvider, Ai.a_2 propertiesProvider, Ai.a_2 permissionProvider, Ai.a_2 flagsProvider, Ai.a_2 notifierProvider) {
        return new PushNotifierFactory(contextProvider, propertiesProvider, permissionProvider, flagsProvider, notifierProvider);
    }

    public static PushSubscriptionManager newInstance(Context context, PassportProperties2 properties, PermissionManager permission, ExperimentFlagResolver flags, PushRegistrationDispatcher dispatcher) {
        return new PushSubscriptionManager(context, properties, permission, flags, dispatcher);
    }

    @Override
    public PushSubscriptionManager get() {
        // notifierProvider must supply a PushRegistrationDispatcher and permissionProvider a
        // PermissionManager. A mismatch throws ClassCastException here.
        return newInstance((Context) contextProvider.get(), (PassportProperties2) propertiesProvider.get(), (PermissionManager) permissionProvider.get(), (ExperimentFlagResolver) flagsProvider.get(), (PushRegistrationDispatcher) notifierProvider.get());
    }
}
