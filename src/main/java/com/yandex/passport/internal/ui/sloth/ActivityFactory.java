/*
 * Dagger factory that exposes the Activity held by SlothActivityParams. The lookup runs again on
 * each get(). If getActivity returns null, checkNotNullFromProvides throws a NullPointerException
 * rather than passing null on.
 */
package com.yandex.passport.internal.ui.sloth;

import android.app.Activity;

public final class ActivityFactory implements dagger.internal.Factory {
    private final SlothActivityParams host;

    public ActivityFactory(SlothActivityParams slothActivityParams) {
        this.host = slothActivityParams;
    }

    public static ActivityFactory create(SlothActivityParams slothActivityParams) {
        return new ActivityFactory(slothActivityParams);
    }

    public static Activity provideActivity(SlothActivityParams slothActivityParams) {
        return (Activity) dagger.internal.Preconditions.checkNotNullFromProvides(slothActivityParams.getActivity());
    }

    public Activity get() {
        return provideActivity(this.host);
    }
}
