/*
 * Dagger factory that builds a new HostPushTokenHandler on each get(), over the ItemList its
 * provider supplies.
 */
package com.yandex.passport.internal.provider.communication;

public final class ResponseHandlerProvider implements dagger.internal.Factory {

    private final javax.inject.Provider provider;

    public ResponseHandlerProvider(javax.inject.Provider configSource) {
        this.provider = configSource;
    }

    public static ResponseHandlerProvider create(javax.inject.Provider configSource) {
        return new ResponseHandlerProvider(configSource);
    }

    public static HostPushTokenHandler newInstance(ItemList config) {
        return new HostPushTokenHandler(config);
    }

    @Override
    public HostPushTokenHandler get() {
        // When wired through HandlerComponent the provider is memoized, so the ItemList is created
        // only once per component.
        return newInstance((ItemList) provider.get());
    }
}
