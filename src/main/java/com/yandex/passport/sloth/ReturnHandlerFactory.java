package com.yandex.passport.sloth;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;

public final class ReturnHandlerFactory implements oi.e_2 {
    private final Ai.a_2 commonProvider;
    private final Ai.a_2 stateProvider;

    public ReturnHandlerFactory(Ai.a_2 commonProvider, Ai.a_2 stateProvider) {
        this.commonProvider = commonProvider;
        this.stateProvider = stateProvider;
    }

    @Override
    public SlothCoroutineScope get() {
        // commonProvider must yield CoroutineDispatchers and stateProvider a SlothReporter,
        // otherwise the casts throw. Each call makes a new SlothCoroutineScope.
        return provide((CoroutineDispatchers) commonProvider.get(), (SlothReporter) stateProvider.get());
    }

    public static ReturnHandlerFactory create(Ai.a_2 commonProvider, Ai.a_2 stateProvider) {
        return new ReturnHandlerFactory(commonProvider, stateProvider);
    }

    public static SlothCoroutineScope provide(CoroutineDispatchers common, SlothReporter stateFactory) {
        return new SlothCoroutineScope(common, stateFactory);
    }
}
