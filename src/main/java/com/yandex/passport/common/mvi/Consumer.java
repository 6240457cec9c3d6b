package com.yandex.passport.common.mvi;

/**
 * Function that accepts any object and does not return anything.
 */
public interface Consumer<T> {

    /**
     * Called once for each item.
     */
    void accept(T item);
}
