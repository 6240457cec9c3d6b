package app.diagnostics

import app.di.CoroutineDispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** Background work on the shared Default pool. */
class DefaultCoroutineDispatchers : CoroutineDispatchers {
    override fun background(): CoroutineDispatcher = Dispatchers.Default
}
