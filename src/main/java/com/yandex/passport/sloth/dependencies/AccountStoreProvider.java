/*
 * Dagger factory handing out the AccountStore that a SlothDependencies supplies; each get reads
 * the dependency again through provideAccountStore.
 */
package com.yandex.passport.sloth.dependencies;

public final class AccountStoreProvider implements dagger.internal.Factory {
    private final SlothDependencies dependencies;

    public AccountStoreProvider(SlothDependencies dependencies) {
        this.dependencies = dependencies;
    }

    public static AccountStoreProvider create(SlothDependencies dependencies) {
        return new AccountStoreProvider(dependencies);
    }

    public static AccountStore provideAccountStore(SlothDependencies dependencies) {
        // Source is getBaseUrlProvider; a null value throws NullPointerException from
        // checkNotNullFromProvides before the cast.
        return (AccountStore) dagger.internal.Preconditions.checkNotNullFromProvides(dependencies.getBaseUrlProvider());
    }

    @Override
    public AccountStore get() {
        return provideAccountStore(this.dependencies);
    }
}
