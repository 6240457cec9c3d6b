/*
 * Builds SlothMiddleware for dependency injection: get() resolves a SlothComponentFactory and a
 * BouncerEvents object from two providers, and newInstance passes them in that order to the
 * SlothMiddleware constructor.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.ui.bouncer.model.BouncerEvents;
import com.yandex.passport.internal.ui.bouncer.model.sloth.SlothComponentFactory;

public final class SlothMiddlewareFactory implements dagger.internal.Factory {
    /**
     * slothProvider and modelProvider hold the first and second constructor arguments.
     */
    private final javax.inject.Provider slothProvider;
    private final javax.inject.Provider modelProvider;

    public SlothMiddlewareFactory(final javax.inject.Provider provider, final javax.inject.Provider provider2) {
        this.slothProvider = provider;
        this.modelProvider = provider2;
    }

    @Override
    public SlothMiddleware get() {
        // Each call resolves both providers and returns a new middleware; a wrong provider type
        // throws ClassCastException.
        return newInstance((com.yandex.passport.internal.ui.bouncer.model.sloth.SlothComponentFactory) slothProvider.get(), (com.yandex.passport.internal.ui.bouncer.model.BouncerEvents) modelProvider.get());
    }

    public static SlothMiddlewareFactory create(final javax.inject.Provider provider,
            final javax.inject.Provider provider2) {
        return new SlothMiddlewareFactory(provider, provider2);
    }

    public static SlothMiddleware newInstance(final SlothComponentFactory slothComponentFactory,
            final BouncerEvents bouncerEvents) {
        return new SlothMiddleware(slothComponentFactory, bouncerEvents);
    }
}
