package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.ui.bouncer.model.BouncerEvents;
import com.yandex.passport.internal.ui.bouncer.model.sloth.SlothComponentFactory;

public final class SlothMiddlewareFactory implements oi.e_2 {
    private final Ai.a_2 slothProvider;
    private final Ai.a_2 modelProvider;

    /**
     * The first argument must yield a SlothComponentFactory and the second BouncerEvents. The
     * casts in get() are the only type check, so a swap fails only at runtime.
     */
    public SlothMiddlewareFactory(final Ai.a_2 provider, final Ai.a_2 provider2) {
        this.slothProvider = provider;
        this.modelProvider = provider2;
    }

    @Override
    public SlothMiddleware get() {
        return newInstance((com.yandex.passport.internal.ui.bouncer.model.sloth.SlothComponentFactory) slothProvider.get(), (com.yandex.passport.internal.ui.bouncer.model.BouncerEvents) modelProvider.get());
    }

    public static SlothMiddlewareFactory create(final Ai.a_2 provider,
            final Ai.a_2 provider2) {
        return new SlothMiddlewareFactory(provider, provider2);
    }

    public static SlothMiddleware newInstance(final SlothComponentFactory slothComponentFactory,
            final BouncerEvents bouncerEvents) {
        return new SlothMiddleware(slothComponentFactory, bouncerEvents);
    }
}
