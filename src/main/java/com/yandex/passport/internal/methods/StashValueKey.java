package com.yandex.passport.internal.methods;

public final class StashValueKey extends NamedKey {
    private StashValueKey() {
        // The key that StashValueArg always pairs with; INSTANCE is its only object.
        super("stash-value");
    }

    public static final StashValueKey INSTANCE = new StashValueKey();
}
