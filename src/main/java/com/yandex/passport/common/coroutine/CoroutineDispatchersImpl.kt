package com.yandex.passport.common.coroutine

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The standard dispatchers of kotlinx.coroutines.
 */
class CoroutineDispatchersImpl : CoroutineDispatchers {
    override fun getMain(): CoroutineDispatcher = Dispatchers.Main
    override fun getIo(): CoroutineDispatcher = Dispatchers.IO
    override fun getUnconfined(): CoroutineDispatcher = Dispatchers.Unconfined
    override fun getMainImmediate(): CoroutineDispatcher = Dispatchers.Main.immediate
    override fun getDefault(): CoroutineDispatcher = Dispatchers.Default
}
