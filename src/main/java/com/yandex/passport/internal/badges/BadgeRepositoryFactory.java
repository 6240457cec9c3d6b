/*
 * Creates AssignedBadgesUseCase objects that depend only on coroutine dispatchers, read from a
 * single provider on each get call.
 */
package com.yandex.passport.internal.badges;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;

import dagger.internal.Factory;

public final class BadgeRepositoryFactory implements Factory {
    private final javax.inject.Provider coroutineDispatchers;

    public BadgeRepositoryFactory(javax.inject.Provider coroutineDispatchers) {
        this.coroutineDispatchers = coroutineDispatchers;
    }

    @Override
    public AssignedBadgesUseCase get() {
        // The provider is read on every call and its value cast to CoroutineDispatchers, so each
        // call yields a separate AssignedBadgesUseCase.
        return newInstance((CoroutineDispatchers) this.coroutineDispatchers.get());
    }

    public static BadgeRepositoryFactory create(javax.inject.Provider coroutineDispatchers) {
        return new BadgeRepositoryFactory(coroutineDispatchers);
    }

    public static AssignedBadgesUseCase newInstance(CoroutineDispatchers coroutineDispatchers) {
        return new AssignedBadgesUseCase(coroutineDispatchers);
    }
}
