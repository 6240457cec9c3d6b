/*
 * Supplies a new RefreshToken.RefreshStrategy on every get, the type RefreshTokenFactory reads
 * from actionProvider; the factory is a single shared instance.
 */
package com.yandex.passport.data.network.token;

import dagger.internal.Factory;

public final class RefreshTokenStrategyFactory implements Factory<RefreshToken.RefreshStrategy> {

    @Override
    public RefreshToken.RefreshStrategy get() {
        return newInstance();
    }

    public static RefreshTokenStrategyFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static RefreshToken.RefreshStrategy newInstance() {
        return new RefreshToken.RefreshStrategy();
    }

    /**
     * INSTANCE is built lazily on the first getInstance call and exactly once, by class
     * initialization.
     */
    private abstract static class InstanceHolder {
        private static final RefreshTokenStrategyFactory INSTANCE = new RefreshTokenStrategyFactory();
    }
}
