/*
 * Dagger factory giving out the ExperimentFlags a SlothDependencies supplies; get calls provideUrl
 * each time.
 */
package com.yandex.passport.sloth.dependencies;

public final class UrlProvider implements dagger.internal.Factory {
    private final SlothDependencies dependencies;

    public UrlProvider(SlothDependencies dependencies) {
        this.dependencies = dependencies;
    }

    public static UrlProvider create(SlothDependencies dependencies) {
        return new UrlProvider(dependencies);
    }

    public static ExperimentFlags provideUrl(SlothDependencies dependencies) {
        // Source is getUrlChecker; a null value fails with NullPointerException from
        // checkNotNullFromProvides.
        return (ExperimentFlags) dagger.internal.Preconditions.checkNotNullFromProvides(dependencies.getUrlChecker());
    }

    @Override
    public ExperimentFlags get() {
        return provideUrl(this.dependencies);
    }
}
