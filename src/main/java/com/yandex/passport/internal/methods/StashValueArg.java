package com.yandex.passport.internal.methods;

public final class StashValueArg extends Argument {
    /**
     * Pairs the value with StashValueKey, so callers never supply the key.
     */
    public StashValueArg(String value) {
        super(StashValueKey.INSTANCE, value);
    }
}
