package com.yandex.passport.internal.provider.communication;

public final class ClientFactory implements oi.e_2 {

    private final Ai.a_2 clientProvider;
    private final Ai.a_2 configProvider;

    public ClientFactory(Ai.a_2 clientProvider, Ai.a_2 configProvider) {
        this.clientProvider = clientProvider;
        this.configProvider = configProvider;
    }

    public static ClientFactory create(Ai.a_2 clientProvider, Ai.a_2 configProvider) {
        return new ClientFactory(clientProvider, configProvider);
    }

    /**
     * Client first and config second, matching the PassportClient constructor.
     */
    public static PassportClient newInstance(PassportRequestsProcessor client, IPCPropertiesHolder config) {
        return new PassportClient(client, config);
    }

    @Override
    public PassportClient get() {
        // Java evaluates arguments left to right, so clientProvider is queried before
        // configProvider. Each call builds a new PassportClient.
        return newInstance((PassportRequestsProcessor) clientProvider.get(), (IPCPropertiesHolder) configProvider.get());
    }
}
