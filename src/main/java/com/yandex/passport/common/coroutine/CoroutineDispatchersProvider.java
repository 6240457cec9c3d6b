/*
 * Dagger Factory that is itself a lazily created singleton but builds a new
 * CoroutineDispatchersImpl on every request. get and createDispatchers produce the same result;
 * the static one needs no factory instance.
 */
package com.yandex.passport.common.coroutine;

import dagger.internal.Factory;

public final class CoroutineDispatchersProvider implements Factory<CoroutineDispatchersImpl> {

    /**
     * Holder idiom: the JVM creates instance only when getInstance first touches this class, and
     * class initialisation runs once even under concurrent calls.
     */
    private static abstract class InstanceHolder {
        private static final CoroutineDispatchersProvider instance = new CoroutineDispatchersProvider();
    }

    public static CoroutineDispatchersProvider getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Returns a fresh CoroutineDispatchersImpl on every call, not the shared singleton.
     */
    @Override
    public CoroutineDispatchersImpl get() {
        return createDispatchers();
    }

    public static CoroutineDispatchersImpl createDispatchers() {
        return new CoroutineDispatchersImpl();
    }
}
