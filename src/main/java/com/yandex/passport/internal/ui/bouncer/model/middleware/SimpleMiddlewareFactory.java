/*
 * Builds SimpleMiddleware, which needs no dependencies, through one shared factory whose get()
 * creates a new middleware on each call.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

public final class SimpleMiddlewareFactory implements dagger.internal.Factory {
    @Override
    public SimpleMiddleware get() {
        return newInstance();
    }

    public static SimpleMiddlewareFactory getInstance() {
        return Holder.INSTANCE;
    }

    public static SimpleMiddleware newInstance() {
        return new SimpleMiddleware();
    }

    /**
     * Initialized on the first getInstance call, so INSTANCE is created once.
     */
    private static final class Holder {
        private static final SimpleMiddlewareFactory INSTANCE = new SimpleMiddlewareFactory();
    }
}
