package com.yandex.passport.internal.di.module;

import com.yandex.passport.common.common.ClientInfo;
import com.yandex.passport.internal.common.ApplicationDetailsProvider;

/**
 * Yields the ClientInfo used by the client factories above, built by CommonModule from an
 * ApplicationDetailsProvider.
 */
public final class CommonComponentProvider implements oi.e_2 {
    private final CommonModule module;
    private final Ai.a_2 commonProvider;

    public CommonComponentProvider(
        final CommonModule module,
        final Ai.a_2 commonProvider
    ) {
        this.module = module;
        this.commonProvider = commonProvider;
    }

    public static ClientInfo provide(
        CommonModule module,
        ApplicationDetailsProvider commonProvider
    ) {
        return (ClientInfo) oi.h_2.d(module.provideCommonProvider(commonProvider));
    }

    public static CommonComponentProvider create(
        CommonModule module,
        Ai.a_2 commonProvider
    ) {
        return new CommonComponentProvider(module, commonProvider);
    }

    @Override
    public ClientInfo get() {
        // The ApplicationDetailsProvider is resolved and CommonModule is called on each get().
        // Nothing is kept between calls.
        return provide(module, (ApplicationDetailsProvider) commonProvider.get());
    }
}
