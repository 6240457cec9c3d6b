/*
 * Supplies a TokenCallback by passing an AccountEventReporter from the provider to the network
 * module's bindReporter; get fetches the reporter and defers to the static provideNetworkCore.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.data.network.core.TokenCallback;
import com.yandex.passport.internal.report.reporters.AccountEventReporter;

public final class ProvideNetworkCoreFactory implements dagger.internal.Factory {
    private final NetworkModule module;
    /**
     * Raw provider; get casts its value to AccountEventReporter, so a binding of another type
     * fails with ClassCastException when get runs, not at construction.
     */
    private final javax.inject.Provider reporterProvider;

    public ProvideNetworkCoreFactory(NetworkModule networkModule, javax.inject.Provider provider) {
        this.module = networkModule;
        this.reporterProvider = provider;
    }

    public static ProvideNetworkCoreFactory create(NetworkModule networkModule, javax.inject.Provider provider) {
        return new ProvideNetworkCoreFactory(networkModule, provider);
    }

    public static TokenCallback provideNetworkCore(NetworkModule networkModule, AccountEventReporter accountEventReporter) {
        return (TokenCallback) dagger.internal.Preconditions.checkNotNullFromProvides(networkModule.bindReporter(accountEventReporter));
    }

    @Override
    public TokenCallback get() {
        return provideNetworkCore(this.module, (AccountEventReporter) this.reporterProvider.get());
    }
}
