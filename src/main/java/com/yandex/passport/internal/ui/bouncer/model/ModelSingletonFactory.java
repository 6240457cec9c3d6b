package com.yandex.passport.internal.ui.bouncer.model;

import oi.e_2;

public final class ModelSingletonFactory implements e_2 {

    /**
     * The factory instance is shared, but each get() still returns a new BouncerModel.
     */
    private static abstract class SingletonHolder {
        private static final ModelSingletonFactory instance = new ModelSingletonFactory();
    }

    public static ModelSingletonFactory getInstance() {
        return SingletonHolder.instance;
    }

    public static BouncerModel createModel() {
        return new BouncerModel();
    }

    @Override
    public BouncerModel get() {
        return createModel();
    }
}
