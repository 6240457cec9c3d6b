/*
 * Dagger factory that yields the Activity held by a BaseDependencies: the constructor and create()
 * only wrap the dependencies, and get() and the static getActivity read the activity each time
 * they are called.
 */
package com.yandex.passport.internal.ui;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the activity a screen's graph was created for, read from its dependencies on each get().
 */
public final class GetActivityFactory implements Factory<Activity> {
    private final BaseDependencies dependencies;

    public GetActivityFactory(BaseDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public Activity get() {
        return getActivity(this.dependencies);
    }

    public static GetActivityFactory create(BaseDependencies dependencies) {
        return new GetActivityFactory(dependencies);
    }

    public static Activity getActivity(BaseDependencies dependencies) {
        // checkNotNullFromProvides throws if the dependencies give back null, so no caller
        // receives a null Activity.
        return (Activity) Preconditions.checkNotNullFromProvides(dependencies.getActivity());
    }
}
