/*
 * Dagger factory that supplies ChallengeFeatureProperties taken from
 * DeleteForeverDependencies.getDeleteAccountProperties(). get() and the static provideConfig share
 * one path, so both apply the same null check.
 */
package com.yandex.passport.internal.ui.challenge.delete;

import com.yandex.passport.internal.properties.ChallengeFeatureProperties;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeleteConfigFactory implements Factory<ChallengeFeatureProperties> {
    private final DeleteForeverDependencies dependencies;

    public DeleteConfigFactory(DeleteForeverDependencies deleteForeverDependencies) {
        this.dependencies = deleteForeverDependencies;
    }

    public static DeleteConfigFactory create(DeleteForeverDependencies deleteForeverDependencies) {
        return new DeleteConfigFactory(deleteForeverDependencies);
    }

    public static ChallengeFeatureProperties provideConfig(DeleteForeverDependencies deleteForeverDependencies) {
        // A null from getDeleteAccountProperties() makes checkNotNullFromProvides throw
        // NullPointerException at provision time, not later at first use. The cast narrows the
        // generic result.
        return (ChallengeFeatureProperties) Preconditions.checkNotNullFromProvides(deleteForeverDependencies.getDeleteAccountProperties());
    }

    @Override
    public ChallengeFeatureProperties get() {
        return provideConfig(this.dependencies);
    }
}
