/*
 * Wires a clock and the experiment flags into the timing object that PushServiceFactory in this
 * package expects through its handlerProvider.
 */
package com.yandex.passport.internal.push;

import com.yandex.passport.common.TimeProviderImpl;
import com.yandex.passport.internal.flags.ExperimentFlagResolver;

/**
 * Produces an PushSubscriptionTimeDispatcher from a TimeProviderImpl and the experiment flags, creating a new one on
 * each get().
 */
public final class PushConfigFactory implements dagger.internal.Factory {

    /**
     * commonProvider must yield a TimeProviderImpl here, whereas in PushChannelFactory a field
     * with the same name yields a ClientInfo.
     */
    private final javax.inject.Provider commonProvider;
    private final javax.inject.Provider flagsProvider;

    public PushConfigFactory(javax.inject.Provider commonProvider, javax.inject.Provider flagsProvider) {
        this.commonProvider = commonProvider;
        this.flagsProvider = flagsProvider;
    }

    public static PushConfigFactory create(javax.inject.Provider commonProvider, javax.inject.Provider flagsProvider) {
        return new PushConfigFactory(commonProvider, flagsProvider);
    }

    public static PushSubscriptionTimeDispatcher newInstance(TimeProviderImpl common, ExperimentFlagResolver flags) {
        return new PushSubscriptionTimeDispatcher(common, flags);
    }

    @Override
    public PushSubscriptionTimeDispatcher get() {
        // Both providers are asked for fresh values on each call, so whether the clock and flags
        // are shared depends on how those providers were wrapped.
        return newInstance((TimeProviderImpl) commonProvider.get(), (ExperimentFlagResolver) flagsProvider.get());
    }
}
