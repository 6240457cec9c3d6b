/*
 * Stateless Dagger factory for SmsCodeSendingRequest.ResultTransformer, with no dependencies.
 * getInstance() exposes one shared factory object, while get() builds a new transformer on each
 * call.
 */
package com.yandex.passport.data.network;

public final class AuthAccountRequestFactory implements dagger.internal.Factory {

    private static abstract class InstanceHolder {
        private static final AuthAccountRequestFactory INSTANCE = new AuthAccountRequestFactory();
    }

    public static AuthAccountRequestFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static SmsCodeSendingRequest.ResultTransformer newInstance() {
        return new SmsCodeSendingRequest.ResultTransformer();
    }

    @Override
    public SmsCodeSendingRequest.ResultTransformer get() {
        return newInstance();
    }
}
