package com.yandex.passport.common.mvi;

/**
 * Function that accepts two objects and returns an object.
 */
public interface BiFunction<T, U, R> {

    /**
     * Applies the function to t and u and returns the result.
     */
    R apply(T t, U u);
}
