package com.yandex.passport.sloth.dependencies;

/**
 * Caches nothing; each get() reads dependencies again and returns that result.
 */
public final class LoginStarterProvider implements oi.e_2 {
    private final SlothDependencies dependencies;

    public LoginStarterProvider(SlothDependencies dependencies) {
        this.dependencies = dependencies;
    }

    public static LoginStarterProvider create(SlothDependencies dependencies) {
        return new LoginStarterProvider(dependencies);
    }

    public static LoginStarter provideLoginStarter(SlothDependencies dependencies) {
        // The cast throws ClassCastException if the returned object is not a LoginStarter.
        return (LoginStarter) oi.h_2.d(dependencies.getAuthDelegate());
    }

    @Override
    public LoginStarter get() {
        return provideLoginStarter(this.dependencies);
    }
}
