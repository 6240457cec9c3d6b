/*
 * Supplies a new MasterTokenByCodeRequest.PasswordStrategy on every get, the type
 * SubmitTokenFactory reads from its actionProvider; the factory itself is one shared instance.
 */
package com.yandex.passport.data.network.token;

import dagger.internal.Factory;

public final class PasswordTokenStrategyFactory implements Factory<MasterTokenByCodeRequest.PasswordStrategy> {

    @Override
    public MasterTokenByCodeRequest.PasswordStrategy get() {
        return newInstance();
    }

    public static PasswordTokenStrategyFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static MasterTokenByCodeRequest.PasswordStrategy newInstance() {
        return new MasterTokenByCodeRequest.PasswordStrategy();
    }

    /**
     * Holder idiom: INSTANCE is created on first access to this class, once, under the JVM's
     * class-initialization lock.
     */
    private abstract static class InstanceHolder {
        private static final PasswordTokenStrategyFactory INSTANCE = new PasswordTokenStrategyFactory();
    }
}
