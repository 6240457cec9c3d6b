package com.yandex.passport.internal.sloth.performers;

import com.yandex.passport.api.limited.LimitedAccess;

/**
 * Builds a LimitedPerformer. get() fetches from limitedAccessProvider on every call and hands
 * that value to the performer.
 */
public final class LimitedPerformerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider limitedAccessProvider;

    public LimitedPerformerFactory(javax.inject.Provider limitedAccessProvider) {
        this.limitedAccessProvider = limitedAccessProvider;
    }

    public static LimitedPerformerFactory create(javax.inject.Provider limitedAccessProvider) {
        return new LimitedPerformerFactory(limitedAccessProvider);
    }

    public static LimitedPerformer newInstance(LimitedAccess limitedAccess) {
        return new LimitedPerformer(limitedAccess);
    }

    @Override
    public LimitedPerformer get() {
        // The provided value is handed to the performer.
        return newInstance((LimitedAccess) this.limitedAccessProvider.get());
    }
}
