/*
 * Supplies a new RefreshToken.SmsStrategy on every get, the type RefreshTokenFactory reads from
 * strategyProvider; the factory is a single shared instance.
 */
package com.yandex.passport.data.network.token;

import dagger.internal.Factory;

public final class SmsTokenStrategyFactory implements Factory<RefreshToken.SmsStrategy> {

    @Override
    public RefreshToken.SmsStrategy get() {
        return newInstance();
    }

    public static SmsTokenStrategyFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static RefreshToken.SmsStrategy newInstance() {
        return new RefreshToken.SmsStrategy();
    }

    /**
     * INSTANCE is built lazily on the first getInstance call and exactly once, by class
     * initialization.
     */
    private abstract static class InstanceHolder {
        private static final SmsTokenStrategyFactory INSTANCE = new SmsTokenStrategyFactory();
    }
}
