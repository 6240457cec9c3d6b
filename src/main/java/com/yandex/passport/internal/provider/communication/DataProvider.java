/*
 * Stateless singleton Dagger factory that returns a new IPCPropertiesHolder on every get().
 */
package com.yandex.passport.internal.provider.communication;

public final class DataProvider implements dagger.internal.Factory {

    public static DataProvider getInstance() {
        return Holder.INSTANCE;
    }

    public static IPCPropertiesHolder createData() {
        return new IPCPropertiesHolder();
    }

    @Override
    public IPCPropertiesHolder get() {
        return createData();
    }

    private static abstract class Holder {
        /**
         * The JVM initializes Holder, and so INSTANCE, only on first access, which makes the lazy
         * singleton thread-safe without locking.
         */
        private static final DataProvider INSTANCE = new DataProvider();
    }
}
