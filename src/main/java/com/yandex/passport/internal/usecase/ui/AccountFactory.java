package com.yandex.passport.internal.usecase.ui;

import com.yandex.passport.common.common.ClientInfo;
import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.SmsCodeSendingRequest;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;

/**
 * Builds a SendSmsCodeUseCase. UiActionFactory and AccountLoginFactory both take this type as a
 * dependency.
 */
public final class AccountFactory implements oi.e_2 {

    private final Ai.a_2 contextProvider;
    private final Ai.a_2 e1Provider;
    private final Ai.a_2 commonProvider;
    private final Ai.a_2 mapperProvider;

    public AccountFactory(
            Ai.a_2 contextProvider,
            Ai.a_2 e1Provider,
            Ai.a_2 commonProvider,
            Ai.a_2 mapperProvider) {
        this.contextProvider = contextProvider;
        this.e1Provider = e1Provider;
        this.commonProvider = commonProvider;
        this.mapperProvider = mapperProvider;
    }

    public static AccountFactory create(
            Ai.a_2 contextProvider,
            Ai.a_2 e1Provider,
            Ai.a_2 commonProvider,
            Ai.a_2 mapperProvider) {
        return new AccountFactory(contextProvider, e1Provider, commonProvider, mapperProvider);
    }

    public static SendSmsCodeUseCase newInstance(
            CoroutineDispatchers coroutineDispatchers,
            SmsCodeSendingRequest smsCodeSendingRequest,
            ClientInfo clientInfo,
            EnvironmentDataMapper environmentDataMapper) {
        return new SendSmsCodeUseCase(
                coroutineDispatchers, smsCodeSendingRequest, clientInfo, environmentDataMapper);
    }

    @Override
    public SendSmsCodeUseCase get() {
        // e1Provider must yield the SmsCodeSendingRequest and commonProvider the ClientInfo. The
        // casts are checked only here, so a wrong or null field fails on the first call.
        return newInstance(
                (CoroutineDispatchers) contextProvider.get(),
                (SmsCodeSendingRequest) e1Provider.get(),
                (ClientInfo) commonProvider.get(),
                (EnvironmentDataMapper) mapperProvider.get());
    }
}
