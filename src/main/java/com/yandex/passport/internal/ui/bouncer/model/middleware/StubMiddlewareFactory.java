/*
 * Builds StubMiddleware, which needs no dependencies, from one shared factory whose get()
 * constructs a new middleware each time.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

public final class StubMiddlewareFactory implements dagger.internal.Factory {
    @Override
    public StubMiddleware get() {
        return newInstance();
    }

    public static StubMiddlewareFactory getInstance() {
        return Holder.INSTANCE;
    }

    public static StubMiddleware newInstance() {
        return new StubMiddleware();
    }

    /**
     * Created once, on the first getInstance call.
     */
    private static final class Holder {
        private static final StubMiddlewareFactory INSTANCE = new StubMiddlewareFactory();
    }
}
