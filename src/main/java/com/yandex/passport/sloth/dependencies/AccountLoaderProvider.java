/*
 * Dagger factory handing out the AccountLoader that a SlothDependencies supplies; get delegates to
 * the static provideAccountLoader, so nothing is cached.
 */
package com.yandex.passport.sloth.dependencies;

public final class AccountLoaderProvider implements dagger.internal.Factory {
    private final SlothDependencies dependencies;

    public AccountLoaderProvider(SlothDependencies dependencies) {
        this.dependencies = dependencies;
    }

    public static AccountLoaderProvider create(SlothDependencies dependencies) {
        return new AccountLoaderProvider(dependencies);
    }

    public static AccountLoader provideAccountLoader(SlothDependencies dependencies) {
        // Takes getAuthCookieProvider's value; null fails checkNotNullFromProvides with
        // NullPointerException, another type fails the cast.
        return (AccountLoader) dagger.internal.Preconditions.checkNotNullFromProvides(dependencies.getAuthCookieProvider());
    }

    @Override
    public AccountLoader get() {
        return provideAccountLoader(this.dependencies);
    }
}
