/*
 * Dagger factory that returns the SlothFlags held by a SlothDependencies, reading getFlags on each
 * get through provideExperiments.
 */
package com.yandex.passport.sloth.dependencies;

public final class ExperimentsProvider implements dagger.internal.Factory {
    private final SlothDependencies dependencies;

    public ExperimentsProvider(SlothDependencies dependencies) {
        this.dependencies = dependencies;
    }

    public static ExperimentsProvider create(SlothDependencies dependencies) {
        return new ExperimentsProvider(dependencies);
    }

    public static SlothFlags provideExperiments(SlothDependencies dependencies) {
        // Null from getFlags throws NullPointerException; any type other than SlothFlags throws
        // ClassCastException.
        return (SlothFlags) dagger.internal.Preconditions.checkNotNullFromProvides(dependencies.getFlags());
    }

    @Override
    public SlothFlags get() {
        return provideExperiments(this.dependencies);
    }
}
