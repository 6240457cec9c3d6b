/*
 * Supplies ClientInfo by passing an ApplicationDetailsProvider to
 * CommonModule.provideCommonProvider; get() resolves that one dependency and delegates to the
 * static provide().
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.common.common.ClientInfo;
import com.yandex.passport.internal.common.ApplicationDetailsProvider;

public final class CommonComponentProvider implements dagger.internal.Factory {
    private final CommonModule module;
    private final javax.inject.Provider commonProvider;

    public CommonComponentProvider(
        final CommonModule module,
        final javax.inject.Provider commonProvider
    ) {
        this.module = module;
        this.commonProvider = commonProvider;
    }

    public static ClientInfo provide(
        CommonModule module,
        ApplicationDetailsProvider commonProvider
    ) {
        // checkNotNullFromProvides turns a null from the module into a NullPointerException.
        return (ClientInfo) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideCommonProvider(commonProvider));
    }

    public static CommonComponentProvider create(
        CommonModule module,
        javax.inject.Provider commonProvider
    ) {
        return new CommonComponentProvider(module, commonProvider);
    }

    @Override
    public ClientInfo get() {
        // The provider is queried on every call, and the module method runs again each time.
        return provide(module, (ApplicationDetailsProvider) commonProvider.get());
    }
}
