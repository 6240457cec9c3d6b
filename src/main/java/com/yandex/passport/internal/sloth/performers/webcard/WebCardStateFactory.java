/*
 * Supplies WebCardEventSender objects that need no inputs. The factory is a lazily built
 * singleton, yet each get() constructs a separate sender, so any sharing is left to the scope of
 * this binding.
 */
package com.yandex.passport.internal.sloth.performers.webcard;

import dagger.internal.Factory;

public final class WebCardStateFactory implements Factory {
    public static WebCardStateFactory getInstance() {
        return WebCardStateFactory.SingletonHolder.INSTANCE;
    }

    public static WebCardEventSender newInstance() {
        WebCardEventSender webCardEventSender = new WebCardEventSender();
        return webCardEventSender;
    }

    @Override
    public WebCardEventSender get() {
        return newInstance();
    }

    /**
     * INSTANCE is created when getInstance() first loads this holder class.
     */
    private static abstract class SingletonHolder {
        private static final WebCardStateFactory INSTANCE = new WebCardStateFactory();
    }
}
