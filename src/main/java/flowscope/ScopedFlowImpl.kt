/*
 * Concrete subclass that adds nothing and passes its scope and flow straight to ScopedFlow.
 */
package flowscope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class ScopedFlowImpl<out T>(scope: CoroutineScope, flow: Flow<T>) : ScopedFlow<T>(scope, flow)
