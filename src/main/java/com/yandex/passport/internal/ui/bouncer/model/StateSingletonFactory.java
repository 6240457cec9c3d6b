package com.yandex.passport.internal.ui.bouncer.model;

import dagger.internal.Factory;

public final class StateSingletonFactory implements Factory {

    /**
     * The holder creates the factory on first getInstance(). get() still returns a new
     * BouncerStateSource on each call.
     */
    private static abstract class SingletonHolder {
        private static final StateSingletonFactory instance = new StateSingletonFactory();
    }

    public static StateSingletonFactory getInstance() {
        return SingletonHolder.instance;
    }

    public static BouncerStateSource createState() {
        return new BouncerStateSource();
    }

    @Override
    public BouncerStateSource get() {
        return createState();
    }
}
