/*
 * Dagger factory for TrackLoginHelper, assembled from an EnvironmentClientRegistry,
 * PassportProperties, a LoginController and a RegisterPhonishUseCase. get() resolves the providers
 * and forwards them through createInstance, building a new helper on each call.
 */
package com.yandex.passport.internal.helper;

import com.yandex.passport.internal.account.LoginController;
import com.yandex.passport.internal.network.client.EnvironmentClientRegistry;
import com.yandex.passport.internal.properties.PassportProperties;
import com.yandex.passport.internal.usecase.ui.RegisterPhonishUseCase;

public final class UsecaseHelperFactory implements dagger.internal.Factory {
    private final javax.inject.Provider accountProvider;
    private final javax.inject.Provider clientProvider;
    private final javax.inject.Provider propertiesProvider;
    private final javax.inject.Provider usecaseProvider;

    /**
     * Positions fix the types that get() casts to: first the client registry, second the
     * properties, third (accountProvider) the LoginController, fourth (usecaseProvider) the
     * RegisterPhonishUseCase.
     */
    public UsecaseHelperFactory(javax.inject.Provider clientProvider, javax.inject.Provider propertiesProvider, javax.inject.Provider accountProvider, javax.inject.Provider usecaseProvider) {
        this.clientProvider = clientProvider;
        this.propertiesProvider = propertiesProvider;
        this.accountProvider = accountProvider;
        this.usecaseProvider = usecaseProvider;
    }

    public static UsecaseHelperFactory create(javax.inject.Provider clientProvider, javax.inject.Provider propertiesProvider, javax.inject.Provider accountProvider, javax.inject.Provider usecaseProvider) {
        return new UsecaseHelperFactory(clientProvider, propertiesProvider, accountProvider, usecaseProvider);
    }

    public static TrackLoginHelper createInstance(EnvironmentClientRegistry environmentClientRegistry, PassportProperties passportProperties2, LoginController loginController, RegisterPhonishUseCase registerPhonishUseCase) {
        return new TrackLoginHelper(environmentClientRegistry, passportProperties2, loginController, registerPhonishUseCase);
    }

    @Override
    public TrackLoginHelper get() {
        // Providers are resolved left to right. A ClassCastException from a mismatched binding
        // leaves the later providers unqueried.
        return createInstance((EnvironmentClientRegistry) this.clientProvider.get(), (PassportProperties) this.propertiesProvider.get(), (LoginController) this.accountProvider.get(), (RegisterPhonishUseCase) this.usecaseProvider.get());
    }
}
