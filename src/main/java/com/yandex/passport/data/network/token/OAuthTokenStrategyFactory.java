/*
 * Supplies a new MasterTokenByDeviceCodeRequest.OAuthStrategy on every get, the type
 * AuthTokenFactory reads from its strategyProvider; the factory itself is one shared instance.
 */
package com.yandex.passport.data.network.token;

import dagger.internal.Factory;

public final class OAuthTokenStrategyFactory implements Factory<MasterTokenByDeviceCodeRequest.OAuthStrategy> {

    @Override
    public MasterTokenByDeviceCodeRequest.OAuthStrategy get() {
        return newInstance();
    }

    public static OAuthTokenStrategyFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static MasterTokenByDeviceCodeRequest.OAuthStrategy newInstance() {
        return new MasterTokenByDeviceCodeRequest.OAuthStrategy();
    }

    /**
     * Holder idiom: INSTANCE is created on first access to this class, once, under the JVM's
     * class-initialization lock.
     */
    private abstract static class InstanceHolder {
        private static final OAuthTokenStrategyFactory INSTANCE = new OAuthTokenStrategyFactory();
    }
}
