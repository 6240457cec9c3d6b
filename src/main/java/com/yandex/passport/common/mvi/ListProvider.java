/*
 * Has the same get signature as ItemsProvider, so one class can implement both with a single get
 * method for the same T.
 */
package com.yandex.passport.common.mvi;

import java.util.List;

public interface ListProvider<T> {

    List<T> get();
}
