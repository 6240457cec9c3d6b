/*
 * Dagger factory exposing the SuspendProvider that a SlothDependencies supplies; each get calls
 * provideSuspendProvider, so nothing is cached between calls.
 */
package com.yandex.passport.sloth.dependencies;

public final class SuspendProviderProvider implements dagger.internal.Factory {
    private final SlothDependencies dependencies;

    public SuspendProviderProvider(SlothDependencies dependencies) {
        this.dependencies = dependencies;
    }

    public static SuspendProviderProvider create(SlothDependencies dependencies) {
        return new SuspendProviderProvider(dependencies);
    }

    public static SuspendProvider provideSuspendProvider(SlothDependencies dependencies) {
        // Reads getConnectionTypeProvider; null is rejected with NullPointerException before the
        // cast to SuspendProvider.
        return (SuspendProvider) dagger.internal.Preconditions.checkNotNullFromProvides(dependencies.getConnectionTypeProvider());
    }

    @Override
    public SuspendProvider get() {
        return provideSuspendProvider(this.dependencies);
    }
}
