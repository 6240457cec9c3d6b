/*
 * Dagger factory that returns the ContinuationProvider from a SlothDependencies, read afresh on
 * every get via provideToken.
 */
package com.yandex.passport.sloth.dependencies;

public final class TokenProvider implements dagger.internal.Factory {
    private final SlothDependencies dependencies;

    public TokenProvider(SlothDependencies dependencies) {
        this.dependencies = dependencies;
    }

    public static TokenProvider create(SlothDependencies dependencies) {
        return new TokenProvider(dependencies);
    }

    public static ContinuationProvider provideToken(SlothDependencies dependencies) {
        // Backed by getWebParamsProvider; null throws NullPointerException, another type
        // ClassCastException.
        return (ContinuationProvider) dagger.internal.Preconditions.checkNotNullFromProvides(dependencies.getWebParamsProvider());
    }

    @Override
    public ContinuationProvider get() {
        return provideToken(this.dependencies);
    }
}
