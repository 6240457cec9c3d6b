/*
 * Hands out ChallengeActivityHelper instances through Dagger's Factory. Each get() takes the
 * activity from its provider and builds a new helper, the same construction that ChallengeParts
 * makes lazily for its getUi().
 */
package com.yandex.passport.internal.ui.challenge;

import android.app.Activity;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds the slot holder of a challenge screen.
 */
public final class ChallengeUiFactory implements Factory<ChallengeActivityHelper> {
    private final Provider<Activity> activityProvider;

    public ChallengeUiFactory(Provider<Activity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public ChallengeActivityHelper get() {
        return newInstance(activityProvider.get());
    }

    public static ChallengeUiFactory create(Provider<Activity> activityProvider) {
        return new ChallengeUiFactory(activityProvider);
    }

    /**
     * Builds the helper from an activity the caller already has, without a provider.
     */
    public static ChallengeActivityHelper newInstance(Activity activity) {
        return new ChallengeActivityHelper(activity);
    }
}
