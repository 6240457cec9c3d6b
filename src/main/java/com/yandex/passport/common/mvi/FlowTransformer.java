/*
 * Takes a whole Flow of In and returns a Flow of Out, so operators apply to the stream rather than
 * to single items.
 */
package com.yandex.passport.common.mvi;

import kotlinx.coroutines.flow.Flow;

public interface FlowTransformer<In, Out> {

    Flow<Out> transformFlow(Flow<In> flow);
}
