/*
 * Dagger factory that yields the LocalizationRepository a SlothDependencies supplies; get calls
 * the static provideClient each time without caching.
 */
package com.yandex.passport.sloth.dependencies;

public final class ClientProvider implements dagger.internal.Factory {
    private final SlothDependencies dependencies;

    public ClientProvider(SlothDependencies dependencies) {
        this.dependencies = dependencies;
    }

    public static ClientProvider create(SlothDependencies dependencies) {
        return new ClientProvider(dependencies);
    }

    public static LocalizationRepository provideClient(SlothDependencies dependencies) {
        // Backed by getUrlProvider; null throws NullPointerException, a non-LocalizationRepository
        // throws ClassCastException.
        return (LocalizationRepository) dagger.internal.Preconditions.checkNotNullFromProvides(dependencies.getUrlProvider());
    }

    @Override
    public LocalizationRepository get() {
        return provideClient(this.dependencies);
    }
}
