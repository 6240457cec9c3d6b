/*
 * Turns the SlothFlags from flagsProvider into a StateResolver. Nothing is cached here, so each
 * get() casts the flags and constructs a new resolver.
 */
package com.yandex.passport.sloth;

import com.yandex.passport.sloth.dependencies.SlothFlags;

/**
 * Creates {@link com.yandex.passport.sloth.StateResolver}.
 */
public final class SdkHandlerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider flagsProvider;

    public SdkHandlerFactory(javax.inject.Provider flagsProvider) {
        this.flagsProvider = flagsProvider;
    }

    public static SdkHandlerFactory create(javax.inject.Provider flagsProvider) {
        return new SdkHandlerFactory(flagsProvider);
    }

    /**
     * Creates {@link com.yandex.passport.sloth.StateResolver}.
     */
    public static StateResolver provide(SlothFlags experimentsProvider) {
        return new StateResolver(experimentsProvider);
    }

    @Override
    public StateResolver get() {
        // SlothComponents passes this factory on without caching, so each call here yields a
        // separate StateResolver.
        return provide((SlothFlags) flagsProvider.get());
    }
}
