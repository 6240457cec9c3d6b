/*
 * Supplies ErrorDataMapper objects. The factory has no dependencies, so a single shared factory is
 * exposed through getInstance, while each get() still returns a new mapper.
 */
package com.yandex.passport.internal.network.mappers;

public final class ErrorMapperFactory implements dagger.internal.Factory {

    @Override
    public ErrorDataMapper get() {
        return createMapper();
    }

    private static abstract class Holder {
        /**
         * Built lazily the first time getInstance touches Holder. JVM class initialization creates
         * it exactly once, even across threads.
         */
        private static final ErrorMapperFactory INSTANCE = new ErrorMapperFactory();
    }

    public static ErrorMapperFactory getInstance() {
        return Holder.INSTANCE;
    }

    public static ErrorDataMapper createMapper() {
        return new ErrorDataMapper();
    }

}
