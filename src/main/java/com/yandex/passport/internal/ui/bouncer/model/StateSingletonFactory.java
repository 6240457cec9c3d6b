package com.yandex.passport.internal.ui.bouncer.model;

import dagger.internal.Factory;

public final class StateSingletonFactory implements Factory {

    /**
     * The holder creates the factory on first getInstance(). get() still returns a new
     * BouncerStateReducer on each call.
     */
    private static abstract class SingletonHolder {
        private static final StateSingletonFactory instance = new StateSingletonFactory();
    }

    public static StateSingletonFactory getInstance() {
        return SingletonHolder.instance;
    }

    public static BouncerStateReducer createState() {
        return new BouncerStateReducer();
    }

    @Override
    public BouncerStateReducer get() {
        return createState();
    }
}
