/*
 * Base for use cases that publish UI errors and a loading flag: subclasses call emitError to map a
 * throwable onto errorFlow, and wrap their work in a LoadingScope whose lifetime drives isLoading.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.internal.ui.DomikError
import com.yandex.passport.internal.ui.ErrorMapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.io.Closeable

abstract class ErrorReportingUseCase<in P, out R>(
    dispatcher: CoroutineDispatcher,
) : UseCase<P, R>(dispatcher) {

    /**
     * Has no replay or buffer, so emit suspends until current collectors take the error, and an
     * error emitted with no collector is lost.
     */
    protected val errorFlow = MutableSharedFlow<DomikError>()
    protected val loadingState = MutableStateFlow(false)

    val isLoading: StateFlow<Boolean>
        get() = loadingState

    protected suspend fun emitError(errorMapper: ErrorMapper, throwable: Throwable) {
        errorFlow.emit(errorMapper.exceptionToErrorCode(throwable))
    }

    inner class LoadingScope : Closeable {
        init {
            loadingState.value = true
        }

        override fun close() {
            loadingState.value = false
        }
    }
}
