/*
 * Registers two named application-wide coroutine scopes, one on Dispatchers.IO and one on
 * Dispatchers.Default, each built by globalScope; consumers must fetch them by these exact
 * qualifier strings.
 */
package app.di.connectivity

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import logging.LogDispatcher
import org.koin.core.module.Module
import org.koin.core.qualifier.named

/**
 * CoroutineScopeModule - глобальные CoroutineScope с логированием необработанных исключений
 *
 * Scope:
 * - CoroutineScope_Global_IO: Dispatchers.IO
 * - CoroutineScope_Global_Default: Dispatchers.Default
 */
object CoroutineScopeModule {
    fun declareModule(module: Module): Module =
        module.apply {
            single(named("CoroutineScope_Global_IO")) {
                globalScope(Dispatchers.IO)
            }

            single(named("CoroutineScope_Global_Default")) {
                globalScope(Dispatchers.Default)
            }
        }

    /**
     * SupervisorJob keeps one failed child from cancelling its siblings or the scope. Uncaught
     * exceptions from launched coroutines are only logged at verbose level, and the scope is never
     * cancelled here.
     */
    private fun globalScope(dispatcher: CoroutineDispatcher): CoroutineScope =
        CoroutineScope(
            dispatcher + SupervisorJob() + CoroutineExceptionHandler { _, exception ->
                LogDispatcher.verbose("handled global scope exception: dispatcher $dispatcher, exception $exception")
            }
        )
}
