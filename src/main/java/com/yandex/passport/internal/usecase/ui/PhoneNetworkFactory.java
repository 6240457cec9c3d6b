package com.yandex.passport.internal.usecase.ui;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.helper.AuthUrlHelper;
import com.yandex.passport.internal.network.PassportUrlBuilder;

/**
 * Builds a ShowAuthCodeUseCase. NestedStateFactory takes this type as the outer use case for its
 * retry object.
 */
public final class PhoneNetworkFactory implements oi.e_2 {

    private final Ai.a_2 contextProvider;
    private final Ai.a_2 networkProvider;
    private final Ai.a_2 helperProvider;

    public PhoneNetworkFactory(
            Ai.a_2 contextProvider,
            Ai.a_2 networkProvider,
            Ai.a_2 helperProvider) {
        this.contextProvider = contextProvider;
        this.networkProvider = networkProvider;
        this.helperProvider = helperProvider;
    }

    public static PhoneNetworkFactory create(
            Ai.a_2 contextProvider,
            Ai.a_2 networkProvider,
            Ai.a_2 helperProvider) {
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
        // networkProvider must yield the PassportUrlBuilder and helperProvider the AuthUrlHelper.
        // A mismatch throws ClassCastException here.
        return newInstance(
                (CoroutineDispatchers) contextProvider.get(),
                (PassportUrlBuilder) networkProvider.get(),
                (AuthUrlHelper) helperProvider.get());
    }
}
