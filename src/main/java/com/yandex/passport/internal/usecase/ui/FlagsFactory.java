/*
 * Builds an AccountsOrderUseCase from two javax.inject providers, one for dispatchers and one for
 * an ExperimentFlagResolver. get asks both providers, casts their values and calls newInstance,
 * returning a new use case each time.
 */
package com.yandex.passport.internal.usecase.ui;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.flags.ExperimentFlagResolver;

/**
 * Raw Factory, so the two provider values are typed only by the casts in get.
 */
public final class FlagsFactory implements dagger.internal.Factory {

    private final javax.inject.Provider contextProvider;
    private final javax.inject.Provider flagsProvider;

    public FlagsFactory(
            javax.inject.Provider contextProvider,
            javax.inject.Provider flagsProvider) {
        this.contextProvider = contextProvider;
        this.flagsProvider = flagsProvider;
    }

    public static FlagsFactory create(
            javax.inject.Provider contextProvider,
            javax.inject.Provider flagsProvider) {
        return new FlagsFactory(contextProvider, flagsProvider);
    }

    public static AccountsOrderUseCase newInstance(
            CoroutineDispatchers coroutineDispatchers,
            ExperimentFlagResolver experimentFlagResolver) {
        return new AccountsOrderUseCase(coroutineDispatchers, experimentFlagResolver);
    }

    @Override
    public AccountsOrderUseCase get() {
        // A wrong type from either provider throws ClassCastException; contextProvider is asked
        // first.
        return newInstance(
                (CoroutineDispatchers) contextProvider.get(),
                (ExperimentFlagResolver) flagsProvider.get());
    }
}
