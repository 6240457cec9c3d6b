/*
 * Builds DefaultMiddleware, which needs no dependencies, through one shared factory whose get()
 * makes a new middleware on each call.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

public final class DefaultMiddlewareFactory implements dagger.internal.Factory {
    @Override
    public DefaultMiddleware get() {
        return newInstance();
    }

    public static DefaultMiddlewareFactory getInstance() {
        return Holder.INSTANCE;
    }

    public static DefaultMiddleware newInstance() {
        return new DefaultMiddleware();
    }

    /**
     * Holder is initialized on the first getInstance call, creating INSTANCE once.
     */
    private static final class Holder {
        private static final DefaultMiddlewareFactory INSTANCE = new DefaultMiddlewareFactory();
    }
}
