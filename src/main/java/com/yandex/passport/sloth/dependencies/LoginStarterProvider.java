/*
 * Dagger factory that hands out the LoginStarter a SlothDependencies supplies; get routes to
 * provideLoginStarter, reading the dependency again each time.
 */
package com.yandex.passport.sloth.dependencies;

public final class LoginStarterProvider implements dagger.internal.Factory {
    private final SlothDependencies dependencies;

    public LoginStarterProvider(SlothDependencies dependencies) {
        this.dependencies = dependencies;
    }

    public static LoginStarterProvider create(SlothDependencies dependencies) {
        return new LoginStarterProvider(dependencies);
    }

    public static LoginStarter provideLoginStarter(SlothDependencies dependencies) {
        // Taken from getAuthDelegate; null throws NullPointerException and a non-LoginStarter
        // throws ClassCastException.
        return (LoginStarter) dagger.internal.Preconditions.checkNotNullFromProvides(dependencies.getAuthDelegate());
    }

    @Override
    public LoginStarter get() {
        return provideLoginStarter(this.dependencies);
    }
}
