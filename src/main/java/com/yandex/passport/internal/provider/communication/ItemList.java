/*
 * Generic wrapper that exposes a single list of T through getItems.
 */
package com.yandex.passport.internal.provider.communication;

import java.util.List;

public final class ItemList<T> {

    private List<T> items;

    public final List<T> getItems() {
        return items;
    }
}
