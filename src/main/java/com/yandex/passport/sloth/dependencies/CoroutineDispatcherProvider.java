/*
 * Dagger factory giving out the CoroutineDispatchers of a SlothDependencies; create only wraps the
 * dependencies, and each get reads getCoroutineDispatchers anew via provideCoroutineDispatchers.
 */
package com.yandex.passport.sloth.dependencies;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;

public final class CoroutineDispatcherProvider implements dagger.internal.Factory {
    private final SlothDependencies dependencies;

    public CoroutineDispatcherProvider(SlothDependencies dependencies) {
        this.dependencies = dependencies;
    }

    public static CoroutineDispatcherProvider create(SlothDependencies dependencies) {
        return new CoroutineDispatcherProvider(dependencies);
    }

    public static CoroutineDispatchers provideCoroutineDispatchers(SlothDependencies dependencies) {
        // checkNotNullFromProvides turns a null result into a NullPointerException here, so
        // consumers never receive null dispatchers from this factory.
        return (CoroutineDispatchers) dagger.internal.Preconditions.checkNotNullFromProvides(dependencies.getCoroutineDispatchers());
    }

    @Override
    public CoroutineDispatchers get() {
        return provideCoroutineDispatchers(this.dependencies);
    }
}
