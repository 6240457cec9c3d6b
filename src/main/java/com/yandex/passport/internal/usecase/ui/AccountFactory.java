/*
 * Builds a SendSmsCodeUseCase from four javax.inject providers: dispatchers, the SMS sending
 * request, ClientInfo and an EnvironmentDataMapper. create stores the providers, and get asks each
 * one once, casts the values and passes them to newInstance. Every get returns a new use case, and
 * the factory keeps no other state.
 */
package com.yandex.passport.internal.usecase.ui;

import com.yandex.passport.common.common.ClientInfo;
import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.SmsCodeSendingRequest;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;

/**
 * Raw Factory, so the four provider values are typed only by the casts in get.
 */
public final class AccountFactory implements dagger.internal.Factory {

    private final javax.inject.Provider contextProvider;
    private final javax.inject.Provider e1Provider;
    private final javax.inject.Provider commonProvider;
    private final javax.inject.Provider mapperProvider;

    public AccountFactory(
            javax.inject.Provider contextProvider,
            javax.inject.Provider e1Provider,
            javax.inject.Provider commonProvider,
            javax.inject.Provider mapperProvider) {
        this.contextProvider = contextProvider;
        this.e1Provider = e1Provider;
        this.commonProvider = commonProvider;
        this.mapperProvider = mapperProvider;
    }

    public static AccountFactory create(
            javax.inject.Provider contextProvider,
            javax.inject.Provider e1Provider,
            javax.inject.Provider commonProvider,
            javax.inject.Provider mapperProvider) {
        return new AccountFactory(contextProvider, e1Provider, commonProvider, mapperProvider);
    }

    public static SendSmsCodeUseCase newInstance(
            CoroutineDispatchers coroutineDispatchers,
            SmsCodeSendingRequest smsCodeSendingRequest,
            ClientInfo clientInfo,
            EnvironmentDataMapper environmentDataMapper) {
        // The parameter order must match the SendSmsCodeUseCase constructor.
        return new SendSmsCodeUseCase(
                coroutineDispatchers, smsCodeSendingRequest, clientInfo, environmentDataMapper);
    }

    @Override
    public SendSmsCodeUseCase get() {
        // e1Provider supplies the SmsCodeSendingRequest and commonProvider the ClientInfo; a wrong
        // type throws ClassCastException, while null passes through the cast.
        return newInstance(
                (CoroutineDispatchers) contextProvider.get(),
                (SmsCodeSendingRequest) e1Provider.get(),
                (ClientInfo) commonProvider.get(),
                (EnvironmentDataMapper) mapperProvider.get());
    }
}
