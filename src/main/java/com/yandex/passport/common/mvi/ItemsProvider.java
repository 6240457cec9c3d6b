/*
 * Single-method supplier of a List of T.
 */
package com.yandex.passport.common.mvi;

import java.util.List;

public interface ItemsProvider<T> {

    List<T> get();
}
