/*
 * Stateless Dagger factory whose single instance is shared; each get returns a new SlothJsApi.
 */
package com.yandex.passport.sloth.ui;

public final class SlothJsApiProvider implements dagger.internal.Factory {

    /**
     * The holder class defers creating the instance until getInstance first touches it.
     */
    private abstract static class InstanceHolder {
        private static final SlothJsApiProvider instance = new SlothJsApiProvider();
    }

    public static SlothJsApiProvider getInstance() {
        return InstanceHolder.instance;
    }

    public static SlothJsApi provideSlothJsApi() {
        return new SlothJsApi();
    }

    @Override
    public SlothJsApi get() {
        return provideSlothJsApi();
    }
}
