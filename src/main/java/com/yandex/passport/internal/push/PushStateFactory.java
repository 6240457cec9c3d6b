/*
 * Stateless singleton Dagger factory that returns a new PushPayloadStorage on every get(), so
 * storage is shared only if the caller memoizes it.
 */
package com.yandex.passport.internal.push;

public final class PushStateFactory implements dagger.internal.Factory {

    public static PushStateFactory getInstance() {
        return Holder.INSTANCE;
    }

    public static PushPayloadStorage createStorage() {
        return new PushPayloadStorage();
    }

    @Override
    public PushPayloadStorage get() {
        return createStorage();
    }

    private static abstract class Holder {
        private static final PushStateFactory INSTANCE = new PushStateFactory();
    }
}
