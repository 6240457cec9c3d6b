package com.yandex.passport.internal.methods;

public final class NeedDisplayNameVariantsArg extends Argument {
    /**
     * Stores the boolean under NeedDisplayNameVariantsFlag, so callers never supply the key.
     */
    public NeedDisplayNameVariantsArg(boolean value) {
        super(NeedDisplayNameVariantsFlag.INSTANCE, value);
    }
}
