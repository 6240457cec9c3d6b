/*
 * Dagger factory exposing the Context that getApplicationContext returns from a SlothDependencies;
 * get goes through provideContext on every call, so the dependency is read each time.
 */
package com.yandex.passport.sloth.dependencies;

import android.content.Context;

public final class ContextProvider implements dagger.internal.Factory {
    private final SlothDependencies dependencies;

    public ContextProvider(SlothDependencies dependencies) {
        this.dependencies = dependencies;
    }

    public static ContextProvider create(SlothDependencies dependencies) {
        return new ContextProvider(dependencies);
    }

    public static Context provideContext(SlothDependencies dependencies) {
        // A null context fails here with NullPointerException rather than later at a use site.
        return (Context) dagger.internal.Preconditions.checkNotNullFromProvides(dependencies.getApplicationContext());
    }

    @Override
    public Context get() {
        return provideContext(this.dependencies);
    }
}
