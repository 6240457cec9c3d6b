/*
 * Supplies a new MasterTokenByDeviceCodeRequest.AuthStrategy on every get; the stateless factory
 * itself is shared as one lazily created instance.
 */
package com.yandex.passport.data.network.token;

import dagger.internal.Factory;

public final class AuthTokenStrategyFactory implements Factory<MasterTokenByDeviceCodeRequest.AuthStrategy> {

    @Override
    public MasterTokenByDeviceCodeRequest.AuthStrategy get() {
        return newInstance();
    }

    public static AuthTokenStrategyFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static MasterTokenByDeviceCodeRequest.AuthStrategy newInstance() {
        return new MasterTokenByDeviceCodeRequest.AuthStrategy();
    }

    /**
     * The JVM initializes INSTANCE when getInstance first touches this holder class, doing so once
     * and thread-safely.
     */
    private abstract static class InstanceHolder {
        private static final AuthTokenStrategyFactory INSTANCE = new AuthTokenStrategyFactory();
    }
}
