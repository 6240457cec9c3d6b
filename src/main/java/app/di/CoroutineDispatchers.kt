package app.di

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The dispatcher background work runs on.
 */
interface CoroutineDispatchers {
    fun background(): CoroutineDispatcher
}
