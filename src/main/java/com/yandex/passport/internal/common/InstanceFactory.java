/*
 * Supplies dependency-free LocaleDomainMapper objects. One shared factory lives in a holder class,
 * but each get still builds a new mapper.
 */
package com.yandex.passport.internal.common;

import dagger.internal.Factory;

public final class InstanceFactory implements Factory {
    /**
     * The holder class is initialized only when getInstance first touches it, and JVM class
     * initialization creates INSTANCE once even across threads.
     */
    private static final class SingletonHolder {
        private static final InstanceFactory INSTANCE = new InstanceFactory();

        private SingletonHolder() {
        }
    }

    @Override
    public LocaleDomainMapper get() {
        return newInstance();
    }

    public static InstanceFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static LocaleDomainMapper newInstance() {
        return new LocaleDomainMapper();
    }
}
