/*
 * Dagger factory that returns the SlothParams launch data held by SlothActivityParams. Each get()
 * calls getLaunchData again. A null result makes checkNotNullFromProvides throw a
 * NullPointerException rather than hand null to dependents.
 */
package com.yandex.passport.internal.ui.sloth;

import com.yandex.passport.sloth.data.SlothParams;

public final class ParamsFactory implements dagger.internal.Factory {
    private final SlothActivityParams host;

    public ParamsFactory(SlothActivityParams slothActivityParams) {
        this.host = slothActivityParams;
    }

    public static ParamsFactory create(SlothActivityParams slothActivityParams) {
        return new ParamsFactory(slothActivityParams);
    }

    public static SlothParams provideParams(SlothActivityParams slothActivityParams) {
        return (SlothParams) dagger.internal.Preconditions.checkNotNullFromProvides(slothActivityParams.getLaunchData());
    }

    public SlothParams get() {
        return provideParams(this.host);
    }
}
