package com.yandex.passport.internal.methods;

public final class StashCellKey extends StringBundleProperty {
    private StashCellKey() {
        // Only INSTANCE exists; this key is distinct from the "stash-value" key.
        super("stash-cell");
    }

    public static final StashCellKey INSTANCE = new StashCellKey();
}
