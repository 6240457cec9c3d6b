/*
 * Dependency-free Dagger factory for SessionClient.SessionResult. The holder class creates the
 * single factory on the first getInstance() call, and each get() builds a new SessionResult for
 * SessionClientFactory's resultProvider slot.
 */
package com.yandex.passport.data.network;

public final class SessionResultFactory implements dagger.internal.Factory {

    private static abstract class InstanceHolder {
        private static final SessionResultFactory INSTANCE = new SessionResultFactory();
    }

    public static SessionResultFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static SessionClient.SessionResult newInstance() {
        return new SessionClient.SessionResult();
    }

    @Override
    public SessionClient.SessionResult get() {
        return newInstance();
    }
}
