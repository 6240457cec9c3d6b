package com.yandex.passport.internal.badges;

import android.content.Context;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;

import oi.e_2;

public final class BadgeSyncFactory implements e_2 {
    private final Ai.a_2 badgeProvider;

    private final Ai.a_2 context;

    private final Ai.a_2 coroutineDispatchers;

    /**
     * Parameter order is coroutineDispatchers, context, badgeProvider, which differs from
     * BadgeManagerFactory, where context comes first.
     */
    public BadgeSyncFactory(Ai.a_2 coroutineDispatchers, Ai.a_2 context, Ai.a_2 badgeProvider) {
        this.coroutineDispatchers = coroutineDispatchers;
        this.context = context;
        this.badgeProvider = badgeProvider;
    }

    @Override
    public FetchBadgesUseCase get() {
        // badgeProvider must yield a BadgesStorage. Any other object fails the cast here, not when
        // the factory is constructed.
        return newInstance((CoroutineDispatchers) this.coroutineDispatchers.get(), (Context) this.context.get(), (BadgesStorage) this.badgeProvider.get());
    }

    public static BadgeSyncFactory create(Ai.a_2 coroutineDispatchers, Ai.a_2 context, Ai.a_2 badgeProvider) {
        return new BadgeSyncFactory(coroutineDispatchers, context, badgeProvider);
    }

    public static FetchBadgesUseCase newInstance(CoroutineDispatchers coroutineDispatchers, Context context, BadgesStorage badgeProvider) {
        return new FetchBadgesUseCase(coroutineDispatchers, context, badgeProvider);
    }
}
