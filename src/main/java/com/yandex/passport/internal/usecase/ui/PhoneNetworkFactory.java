/*
 * Builds a ShowAuthCodeUseCase from three javax.inject providers: dispatchers, a
 * PassportUrlBuilder and an AuthUrlHelper. get asks each provider once in that order, casts the
 * values and calls newInstance, returning a new use case each time. NestedStateFactory wraps this
 * type in its retry object.
 */
package com.yandex.passport.internal.usecase.ui;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.helper.AuthUrlHelper;
import com.yandex.passport.internal.network.PassportUrlBuilder;

/**
 * Raw Factory, so a wrong binding shows up only as a ClassCastException in get.
 */
public final class PhoneNetworkFactory implements dagger.internal.Factory {

    private final javax.inject.Provider contextProvider;
    private final javax.inject.Provider networkProvider;
    private final javax.inject.Provider helperProvider;

    public PhoneNetworkFactory(
            javax.inject.Provider contextProvider,
            javax.inject.Provider networkProvider,
            javax.inject.Provider helperProvider) {
        this.contextProvider = contextProvider;
        this.networkProvider = networkProvider;
        this.helperProvider = helperProvider;
    }

    public static PhoneNetworkFactory create(
            javax.inject.Provider contextProvider,
            javax.inject.Provider networkProvider,
            javax.inject.Provider helperProvider) {
        return new PhoneNetworkFactory(contextProvider, networkProvider, helperProvider);
    }

    public static ShowAuthCodeUseCase newInstance(
            CoroutineDispatchers coroutineDispatchers,
            PassportUrlBuilder passportUrlBuilder,
            AuthUrlHelper authUrlHelper) {
        return new ShowAuthCodeUseCase(coroutineDispatchers, passportUrlBuilder, authUrlHelper);
    }

    @Override
    public ShowAuthCodeUseCase get() {
        // networkProvider supplies the PassportUrlBuilder and helperProvider the AuthUrlHelper; a
        // null value passes the cast unchanged.
        return newInstance(
                (CoroutineDispatchers) contextProvider.get(),
                (PassportUrlBuilder) networkProvider.get(),
                (AuthUrlHelper) helperProvider.get());
    }
}
