/*
 * Builds a FetchBadgesUseCase from coroutine dispatchers, an Android Context and a BadgesStorage.
 * get pulls these from three raw providers in that order and passes them through newInstance to
 * the constructor.
 */
package com.yandex.passport.internal.badges;

import android.content.Context;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;

import dagger.internal.Factory;

public final class BadgeSyncFactory implements Factory {
    /**
     * badgeProvider yields the BadgesStorage the use case is given.
     */
    private final javax.inject.Provider badgeProvider;

    private final javax.inject.Provider context;

    private final javax.inject.Provider coroutineDispatchers;

    public BadgeSyncFactory(javax.inject.Provider coroutineDispatchers, javax.inject.Provider context, javax.inject.Provider badgeProvider) {
        this.coroutineDispatchers = coroutineDispatchers;
        this.context = context;
        this.badgeProvider = badgeProvider;
    }

    @Override
    public FetchBadgesUseCase get() {
        // Arguments follow the FetchBadgesUseCase constructor order: dispatchers, context, then
        // storage. The casts catch a misrouted provider only at runtime.
        return newInstance((CoroutineDispatchers) this.coroutineDispatchers.get(), (Context) this.context.get(), (BadgesStorage) this.badgeProvider.get());
    }

    public static BadgeSyncFactory create(javax.inject.Provider coroutineDispatchers, javax.inject.Provider context, javax.inject.Provider badgeProvider) {
        return new BadgeSyncFactory(coroutineDispatchers, context, badgeProvider);
    }

    public static FetchBadgesUseCase newInstance(CoroutineDispatchers coroutineDispatchers, Context context, BadgesStorage badgeProvider) {
        return new FetchBadgesUseCase(coroutineDispatchers, context, badgeProvider);
    }
}
