/*
 * Builds ChallengeMiddleware for dependency injection: get() resolves a ChallengeHelper from the
 * single provider and newInstance passes it to the ChallengeMiddleware constructor.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.ui.challenge.ChallengeHelper;

public final class ChallengeMiddlewareFactory implements dagger.internal.Factory {
    private final javax.inject.Provider challengeProvider;

    public ChallengeMiddlewareFactory(final javax.inject.Provider provider) {
        this.challengeProvider = provider;
    }

    @Override
    public ChallengeMiddleware get() {
        // Returns a new ChallengeMiddleware per call, wrapping whatever helper the provider
        // returns.
        return newInstance((com.yandex.passport.internal.ui.challenge.ChallengeHelper) challengeProvider.get());
    }

    public static ChallengeMiddlewareFactory create(final javax.inject.Provider provider) {
        return new ChallengeMiddlewareFactory(provider);
    }

    public static ChallengeMiddleware newInstance(final ChallengeHelper challengeHelper) {
        return new ChallengeMiddleware(challengeHelper);
    }
}
