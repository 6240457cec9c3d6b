/*
 * Abstract base that pairs a Flow with a CoroutineScope and keeps both private.
 */
package flowscope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

abstract class ScopedFlow<out T>(private val scope: CoroutineScope, private val flow: Flow<T>)
