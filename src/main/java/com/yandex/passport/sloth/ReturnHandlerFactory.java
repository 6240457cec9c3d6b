/*
 * Builds a new SlothCoroutineScope on each get(), from the CoroutineDispatchers held by
 * commonProvider and the SlothReporter held by stateProvider.
 */
package com.yandex.passport.sloth;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;

public final class ReturnHandlerFactory implements dagger.internal.Factory {
    /**
     * commonProvider must yield CoroutineDispatchers and stateProvider a SlothReporter. get()
     * casts both, so a provider of any other type fails there with ClassCastException.
     */
    private final javax.inject.Provider commonProvider;
    private final javax.inject.Provider stateProvider;

    public ReturnHandlerFactory(javax.inject.Provider commonProvider, javax.inject.Provider stateProvider) {
        this.commonProvider = commonProvider;
        this.stateProvider = stateProvider;
    }

    @Override
    public SlothCoroutineScope get() {
        return provide((CoroutineDispatchers) commonProvider.get(), (SlothReporter) stateProvider.get());
    }

    public static ReturnHandlerFactory create(javax.inject.Provider commonProvider, javax.inject.Provider stateProvider) {
        return new ReturnHandlerFactory(commonProvider, stateProvider);
    }

    public static SlothCoroutineScope provide(CoroutineDispatchers common, SlothReporter stateFactory) {
        return new SlothCoroutineScope(common, stateFactory);
    }
}
