/*
 * Supplies a ResponseParser by feeding an AnalyticsTracker, a TimeProviderImpl and an
 * AuthReporter2 to the network module's provideNetworkRequester. get reads the three providers in
 * that order, casts each value to its parameter type and hands them to the static
 * provideNetworkApi. That method performs the module call and rejects a null result.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.common.TimeProviderImpl;
import com.yandex.passport.internal.analytics.AnalyticsTracker;
import com.yandex.passport.internal.network.ResponseParser;
import com.yandex.passport.internal.report.reporters.AuthReporter2;

public final class ProvideNetworkApiFactory implements dagger.internal.Factory {
    private final NetworkModule module;
    private final javax.inject.Provider trackerProvider;
    /**
     * Must yield a TimeProviderImpl, the type get casts its value to; it fills the second argument
     * of the module call.
     */
    private final javax.inject.Provider environmentProvider;
    private final javax.inject.Provider reporterProvider;

    public ProvideNetworkApiFactory(NetworkModule networkModule, javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        this.module = networkModule;
        this.trackerProvider = provider;
        this.environmentProvider = provider2;
        this.reporterProvider = provider3;
    }

    public static ProvideNetworkApiFactory create(NetworkModule networkModule, javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        return new ProvideNetworkApiFactory(networkModule, provider, provider2, provider3);
    }

    public static ResponseParser provideNetworkApi(NetworkModule networkModule, AnalyticsTracker analyticsTracker, TimeProviderImpl timeProviderImpl, AuthReporter2 authReporter2) {
        // A null from provideNetworkRequester becomes a NullPointerException here.
        return (ResponseParser) dagger.internal.Preconditions.checkNotNullFromProvides(networkModule.provideNetworkRequester(analyticsTracker, timeProviderImpl, authReporter2));
    }

    @Override
    public ResponseParser get() {
        return provideNetworkApi(this.module, (AnalyticsTracker) this.trackerProvider.get(), (TimeProviderImpl) this.environmentProvider.get(), (AuthReporter2) this.reporterProvider.get());
    }
}
