/*
 * Exposes a single kotlinx Flow of T; implementors choose whether each call returns a new or a
 * shared flow.
 */
package com.yandex.passport.common.mvi;

import kotlinx.coroutines.flow.Flow;

public interface FlowProvider<T> {

    Flow<T> getFlow();
}
