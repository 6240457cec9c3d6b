package com.yandex.passport.internal.methods;

public final class UidsListMethod extends BaseMethod {
    private UidsListMethod() {
        super("uids-list");
    }

    /**
     * The private constructor makes INSTANCE the only object of this class.
     */
    public static final UidsListMethod INSTANCE = new UidsListMethod();
}
