/*
 * Dependency-free Dagger factory for SessionClient.SessionRequest. getInstance() returns one
 * lazily created shared factory, and each get() builds a new SessionRequest for
 * SessionClientFactory's extraProvider slot.
 */
package com.yandex.passport.data.network;

public final class SessionRequestFactory2 implements dagger.internal.Factory {

    private static abstract class InstanceHolder {
        private static final SessionRequestFactory2 INSTANCE = new SessionRequestFactory2();
    }

    public static SessionRequestFactory2 getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static SessionClient.SessionRequest newInstance() {
        return new SessionClient.SessionRequest();
    }

    @Override
    public SessionClient.SessionRequest get() {
        return newInstance();
    }
}
