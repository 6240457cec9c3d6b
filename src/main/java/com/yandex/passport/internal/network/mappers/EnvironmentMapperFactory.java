package com.yandex.passport.internal.network.mappers;

public final class EnvironmentMapperFactory implements oi.e_2 {

    private final Ai.a_2 environmentProvider;

    public EnvironmentMapperFactory(
        final Ai.a_2 environmentProvider
    ) {
        this.environmentProvider = environmentProvider;
    }

    @Override
    public AuthorizationResultDataMapper get() {
        // Each call wraps the provider's result in a new mapper. A non-ProfileDataMapper result
        // fails with ClassCastException.
        return createMapper((ProfileDataMapper) environmentProvider.get());
    }

    public static EnvironmentMapperFactory create(
        final Ai.a_2 environmentProvider
    ) {
        return new EnvironmentMapperFactory(environmentProvider);
    }

    public static AuthorizationResultDataMapper createMapper(final ProfileDataMapper profileDataMapper) {
        return new AuthorizationResultDataMapper(profileDataMapper);
    }

}
