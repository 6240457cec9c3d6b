/*
 * Supplies a new MasterTokenByTrackIdRequest.HandlerStrategy on every get, the type
 * TokenHandlerFactory reads from strategyProvider; the factory itself is one shared instance.
 */
package com.yandex.passport.data.network.token;

import dagger.internal.Factory;

public final class TokenHandlerStrategyFactory implements Factory<MasterTokenByTrackIdRequest.HandlerStrategy> {

    @Override
    public MasterTokenByTrackIdRequest.HandlerStrategy get() {
        return newInstance();
    }

    public static TokenHandlerStrategyFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static MasterTokenByTrackIdRequest.HandlerStrategy newInstance() {
        return new MasterTokenByTrackIdRequest.HandlerStrategy();
    }

    /**
     * INSTANCE is created once, lazily, when getInstance first loads this holder class.
     */
    private abstract static class InstanceHolder {
        private static final TokenHandlerStrategyFactory INSTANCE = new TokenHandlerStrategyFactory();
    }
}
