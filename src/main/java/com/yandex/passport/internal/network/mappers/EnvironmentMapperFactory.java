/*
 * Wraps the UserInfoDataMapper from one provider in a new AuthorizationResultDataMapper on each
 * get() call. createMapper does the construction, and create builds the factory around the
 * provider.
 */
package com.yandex.passport.internal.network.mappers;

public final class EnvironmentMapperFactory implements dagger.internal.Factory {

    private final javax.inject.Provider environmentProvider;

    public EnvironmentMapperFactory(
        final javax.inject.Provider environmentProvider
    ) {
        this.environmentProvider = environmentProvider;
    }

    @Override
    public AuthorizationResultDataMapper get() {
        // Each call wraps the provider's result in a new mapper. A non-UserInfoDataMapper result
        // fails with ClassCastException.
        return createMapper((UserInfoDataMapper) environmentProvider.get());
    }

    public static EnvironmentMapperFactory create(
        final javax.inject.Provider environmentProvider
    ) {
        return new EnvironmentMapperFactory(environmentProvider);
    }

    /**
     * Passes the given mapper straight to the constructor with no null check. Callers that already
     * hold a UserInfoDataMapper can use it without a provider.
     */
    public static AuthorizationResultDataMapper createMapper(final UserInfoDataMapper profileDataMapper) {
        return new AuthorizationResultDataMapper(profileDataMapper);
    }

}
