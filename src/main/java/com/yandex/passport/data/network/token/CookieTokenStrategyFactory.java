/*
 * Supplies a new MasterTokenByCodeRequest.CookieStrategy on every get, the type SubmitTokenFactory
 * reads from its strategyProvider; the factory itself is one shared instance.
 */
package com.yandex.passport.data.network.token;

import dagger.internal.Factory;

public final class CookieTokenStrategyFactory implements Factory<MasterTokenByCodeRequest.CookieStrategy> {

    @Override
    public MasterTokenByCodeRequest.CookieStrategy get() {
        return newInstance();
    }

    public static CookieTokenStrategyFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static MasterTokenByCodeRequest.CookieStrategy newInstance() {
        return new MasterTokenByCodeRequest.CookieStrategy();
    }

    /**
     * The holder class delays creating INSTANCE until the first getInstance call, and class
     * initialization makes that happen once.
     */
    private abstract static class InstanceHolder {
        private static final CookieTokenStrategyFactory INSTANCE = new CookieTokenStrategyFactory();
    }
}
