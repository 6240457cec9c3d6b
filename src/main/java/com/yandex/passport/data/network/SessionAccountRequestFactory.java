/*
 * Dependency-free Dagger factory for SmsCodeVerificationRequest.ResponseTransformer. getInstance()
 * hands out one shared factory, created lazily by the holder class. Each get() builds a new
 * transformer for SessionAccountFactory's paramsProvider slot.
 */
package com.yandex.passport.data.network;

public final class SessionAccountRequestFactory implements dagger.internal.Factory {

    private static abstract class InstanceHolder {
        private static final SessionAccountRequestFactory INSTANCE = new SessionAccountRequestFactory();
    }

    public static SessionAccountRequestFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static SmsCodeVerificationRequest.ResponseTransformer newInstance() {
        return new SmsCodeVerificationRequest.ResponseTransformer();
    }

    @Override
    public SmsCodeVerificationRequest.ResponseTransformer get() {
        return newInstance();
    }
}
