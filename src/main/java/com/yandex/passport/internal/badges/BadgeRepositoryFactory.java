package com.yandex.passport.internal.badges;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;

import oi.e_2;

/**
 * Needs only dispatchers. Each get() returns a fresh AssignedBadgesUseCase built from whatever
 * coroutineDispatchers yields at that moment.
 */
public final class BadgeRepositoryFactory implements e_2 {
    private final Ai.a_2 coroutineDispatchers;

    public BadgeRepositoryFactory(Ai.a_2 coroutineDispatchers) {
        this.coroutineDispatchers = coroutineDispatchers;
    }

    @Override
    public AssignedBadgesUseCase get() {
        return newInstance((CoroutineDispatchers) this.coroutineDispatchers.get());
    }

    public static BadgeRepositoryFactory create(Ai.a_2 coroutineDispatchers) {
        return new BadgeRepositoryFactory(coroutineDispatchers);
    }

    public static AssignedBadgesUseCase newInstance(CoroutineDispatchers coroutineDispatchers) {
        return new AssignedBadgesUseCase(coroutineDispatchers);
    }
}
