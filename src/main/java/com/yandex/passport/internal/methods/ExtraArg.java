package com.yandex.passport.internal.methods;

public final class ExtraArg extends Argument {
    /**
     * Pairs the value with ExtraKey; TaggedStringArg uses ExtraTagMethod instead.
     */
    public ExtraArg(String value) {
        super(ExtraKey.INSTANCE, value);
    }
}
