package com.yandex.passport.internal.methods;

public final class NeedDisplayNameVariantsFlag extends BooleanProperty {
    private NeedDisplayNameVariantsFlag() {
        // The key that NeedDisplayNameVariantsArg always pairs with; INSTANCE is its only object.
        super("need-display-name-variants");
    }

    public static final NeedDisplayNameVariantsFlag INSTANCE = new NeedDisplayNameVariantsFlag();
}
