/*
 * Supplies a new MasterTokenForwardByTrackRequest.TokenStrategy on every get; the factory holds no
 * state and is shared as one lazily created instance.
 */
package com.yandex.passport.data.network.token;

import dagger.internal.Factory;

public final class TokenStrategyFactory implements Factory<MasterTokenForwardByTrackRequest.TokenStrategy> {

    @Override
    public MasterTokenForwardByTrackRequest.TokenStrategy get() {
        return newInstance();
    }

    public static TokenStrategyFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static MasterTokenForwardByTrackRequest.TokenStrategy newInstance() {
        return new MasterTokenForwardByTrackRequest.TokenStrategy();
    }

    /**
     * INSTANCE is initialized once by the JVM when getInstance first touches this holder class.
     */
    private abstract static class InstanceHolder {
        private static final TokenStrategyFactory INSTANCE = new TokenStrategyFactory();
    }
}
