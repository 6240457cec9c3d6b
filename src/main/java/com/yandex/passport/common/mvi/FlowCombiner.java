/*
 * Contract for merging two flows of different element types into one Flow of R.
 */
package com.yandex.passport.common.mvi;

import kotlinx.coroutines.flow.Flow;

public interface FlowCombiner<A, S, R> {

    Flow<R> combine(Flow<A> upstream, Flow<S> downstream);
}
