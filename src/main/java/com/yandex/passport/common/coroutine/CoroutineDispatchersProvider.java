package com.yandex.passport.common.coroutine;

import oi.e_2;

public final class CoroutineDispatchersProvider implements e_2 {

    /**
     * The holder class is only initialised on the first getInstance call, which makes creation
     * lazy and thread-safe without locking.
     */
    private static abstract class InstanceHolder {
        private static final CoroutineDispatchersProvider instance = new CoroutineDispatchersProvider();
    }

    public static CoroutineDispatchersProvider getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Returns a fresh EventListItems on every call, not the shared singleton.
     */
    @Override
    public EventListItems get() {
        return createDispatchers();
    }

    public static EventListItems createDispatchers() {
        return new EventListItems();
    }
}
