package com.yandex.passport.internal.ui.bouncer.model;

import dagger.internal.Factory;

public final class ModelSingletonFactory implements Factory {

    /**
     * The factory instance is shared, but each get() still returns a new AdditionalInfoSaver.
     */
    private static abstract class SingletonHolder {
        private static final ModelSingletonFactory instance = new ModelSingletonFactory();
    }

    public static ModelSingletonFactory getInstance() {
        return SingletonHolder.instance;
    }

    public static AdditionalInfoSaver createModel() {
        return new AdditionalInfoSaver();
    }

    @Override
    public AdditionalInfoSaver get() {
        return createModel();
    }
}
