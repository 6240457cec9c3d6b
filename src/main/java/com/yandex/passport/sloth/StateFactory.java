/*
 * One shared factory instance, created lazily through the holder class on the first getInstance();
 * its get() returns a new WebCookieManager on every call.
 */
package com.yandex.passport.sloth;

public final class StateFactory implements dagger.internal.Factory {

    @Override
    public WebCookieManager get() {
        return newInstance();
    }

    public static StateFactory getInstance() {
        return Holder.INSTANCE;
    }

    private static abstract class Holder {
        private static final StateFactory INSTANCE = new StateFactory();
    }

    public static WebCookieManager newInstance() {
        return new WebCookieManager();
    }
}
