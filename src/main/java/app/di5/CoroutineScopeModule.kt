/*
 * Registers two singleton coroutine scopes on a caller-supplied Koin module, told apart by string
 * qualifiers, one on the IO dispatcher and one on Default. Koin builds each scope on first
 * resolution from its dispatcher, a fresh supervisor job and a handler that only logs uncaught
 * exceptions.
 */
package app.di5

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import logging.LogDispatcher
import org.koin.core.module.Module
import org.koin.core.qualifier.named

/**
 * Koin module providing global coroutine scopes for the SDK.
 * Defines scopes for IO and Default dispatchers with a supervisor job to isolate failures.
 */
internal object CoroutineScopeModule {

    /**
     * Returns the same module it was given, so the call can be chained inside module setup.
     */
    fun declareScopes(module: Module): Module {
        module.single<CoroutineScope>(qualifier = named("Sdk_CoroutineScope_Global_IO")) {
            createScope(Dispatchers.IO)
        }
        module.single<CoroutineScope>(qualifier = named("Sdk_CoroutineScope_Global_Default")) {
            createScope(Dispatchers.Default)
        }
        return module
    }

    private fun createScope(dispatcher: CoroutineDispatcher): CoroutineScope {
        val job = SupervisorJob()
        // The handler occupies the CoroutineExceptionHandler key, so it receives failures from
        // coroutines launched in this scope.
        return CoroutineScope(context = dispatcher + job + GlobalExceptionHandler(
            CoroutineExceptionHandler,
            dispatcher
        ))
    }

    private class GlobalExceptionHandler(
        handler: CoroutineExceptionHandler.Key,
        private val dispatcher: CoroutineDispatcher
    ) : AbstractCoroutineContextElement(handler), CoroutineExceptionHandler {

        /**
         * Logging is the only action taken; the supervisor job keeps the scope active after a
         * child fails.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            LogDispatcher.verbose(
                message = "SDK global scope exception on $dispatcher: $exception"
            )
        }
    }
}
