package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.ui.challenge.ChallengeHelper;

/**
 * Builds a ChallengeMiddleware around a ChallengeHelper. challengeProvider must return that type,
 * otherwise the cast in get() throws ClassCastException.
 */
public final class ChallengeMiddlewareFactory implements oi.e_2 {
    private final Ai.a_2 challengeProvider;

    public ChallengeMiddlewareFactory(final Ai.a_2 provider) {
        this.challengeProvider = provider;
    }

    @Override
    public ChallengeMiddleware get() {
        return newInstance((com.yandex.passport.internal.ui.challenge.ChallengeHelper) challengeProvider.get());
    }

    public static ChallengeMiddlewareFactory create(final Ai.a_2 provider) {
        return new ChallengeMiddlewareFactory(provider);
    }

    public static ChallengeMiddleware newInstance(final ChallengeHelper challengeHelper) {
        return new ChallengeMiddleware(challengeHelper);
    }
}
