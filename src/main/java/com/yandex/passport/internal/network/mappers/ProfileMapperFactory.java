/*
 * Supplies UserInfoDataMapper objects from a dependency-free factory. getInstance returns one
 * shared factory, but every get() or createMapper call constructs a new mapper.
 */
package com.yandex.passport.internal.network.mappers;

public final class ProfileMapperFactory implements dagger.internal.Factory {

    @Override
    public UserInfoDataMapper get() {
        return createMapper();
    }

    private static abstract class Holder {
        /**
         * Holder defers creating this until getInstance first runs, and class initialization
         * guarantees a single instance.
         */
        private static final ProfileMapperFactory INSTANCE = new ProfileMapperFactory();
    }

    public static ProfileMapperFactory getInstance() {
        return Holder.INSTANCE;
    }

    public static UserInfoDataMapper createMapper() {
        return new UserInfoDataMapper();
    }

}
