/*
 * Supplies EnvironmentDataMapper objects. The factory needs no inputs, so one lazily created
 * factory is shared through getInstance, and each get() builds a new mapper.
 */
package com.yandex.passport.internal.network.mappers;

public final class ResultMapperFactory implements dagger.internal.Factory {

    @Override
    public EnvironmentDataMapper get() {
        return createMapper();
    }

    private static abstract class Holder {
        /**
         * Created on first access to Holder, once per class loader, with no explicit locking.
         */
        private static final ResultMapperFactory INSTANCE = new ResultMapperFactory();
    }

    public static ResultMapperFactory getInstance() {
        return Holder.INSTANCE;
    }

    public static EnvironmentDataMapper createMapper() {
        return new EnvironmentDataMapper();
    }

}
