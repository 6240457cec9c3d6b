package com.yandex.passport.internal.provider.communication;

import java.util.List;

public final class ItemList {

    private List items;

    public final List getItems() {
        // Returns the stored list itself, not a copy, so changes made by the caller affect this
        // object.
        return items;
    }
}
