package com.yandex.passport.internal.ui;

/**
 * Builds the ErrorMapper the sign-in use cases share. It takes nothing, so create() hands out the
 * one factory and each get() a new mapper.
 */
public final class SharedUiFactory implements dagger.internal.Factory<ErrorMapper> {

    private static final SharedUiFactory INSTANCE = new SharedUiFactory();

    public static SharedUiFactory create() {
        return INSTANCE;
    }

    public static ErrorMapper newInstance() {
        return new ErrorMapper();
    }

    @Override
    public ErrorMapper get() {
        return newInstance();
    }
}
