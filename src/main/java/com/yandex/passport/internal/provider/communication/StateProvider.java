/*
 * Stateless singleton Dagger factory that returns a new CommunicationState on every get(), so
 * callers that need one shared state must memoize it.
 */
package com.yandex.passport.internal.provider.communication;

public final class StateProvider implements dagger.internal.Factory {

    public static StateProvider getInstance() {
        return Holder.INSTANCE;
    }

    public static CommunicationState createState() {
        return new CommunicationState();
    }

    @Override
    public CommunicationState get() {
        return createState();
    }

    private static abstract class Holder {
        private static final StateProvider INSTANCE = new StateProvider();
    }
}
