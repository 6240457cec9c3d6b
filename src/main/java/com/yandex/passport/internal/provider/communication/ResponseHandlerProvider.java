package com.yandex.passport.internal.provider.communication;

public final class ResponseHandlerProvider implements oi.e_2 {

    private final Ai.a_2 provider;

    public ResponseHandlerProvider(Ai.a_2 configSource) {
        this.provider = configSource;
    }

    public static ResponseHandlerProvider create(Ai.a_2 configSource) {
        return new ResponseHandlerProvider(configSource);
    }

    /**
     * Static so that code already holding an ItemList can build a handler without going through a
     * provider.
     */
    public static HostPushTokenHandler newInstance(ItemList config) {
        return new HostPushTokenHandler(config);
    }

    @Override
    public HostPushTokenHandler get() {
        // Reads the config source on every call and always returns a new handler.
        return newInstance((ItemList) provider.get());
    }
}
