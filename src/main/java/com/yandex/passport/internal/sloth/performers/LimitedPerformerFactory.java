package com.yandex.passport.internal.sloth.performers;

import com.yandex.passport.api.limited.LimitedAccess;

/**
 * Builds a LimitedPerformer. get() still fetches from limitedAccessProvider on every call, so any
 * failure there surfaces even though the performer never receives that value.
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
        // The provided value is only handed to a helper; the performer itself is created with null.
        this.limitedAccessProvider.get();
        return newInstance(null);
    }
}
