/*
 * A base ViewModel that shares error and loading state and ties background work to the ViewModel's
 * lifetime. Cancellers, timed cancellable tasks and observed interactions are collected and all
 * cancelled in onCleared. Loading is kept as a counter, so overlapping operations keep
 * loadingLiveData true until each one has reported it is done. observeInteraction feeds an
 * interaction's messages and loading flags into these LiveData.
 */
package com.yandex.passport.internal.ui.base

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.yandex.passport.internal.interaction.BaseInteraction
import com.yandex.passport.internal.ui.DomikError
import com.yandex.passport.internal.ui.util.ErrorTracker
import com.yandex.passport.internal.ui.util.SafeLiveData
import com.yandex.passport.legacy.lx.Canceller
import com.yandex.passport.legacy.lx.CancellableGroup
import com.yandex.passport.legacy.lx.CancellableTaskGroup
import kotlin.jvm.internal.FunctionAdapter

open class BaseViewModel : ViewModel() {

    val errorLiveData: ErrorTracker<DomikError> = ErrorTracker()

    /**
     * Number of operations currently loading; it never drops below zero.
     */
    private var loadingCount = 0

    val loadingLiveData: SafeLiveData<Boolean> = SafeLiveData.create(false)

    private val cancellables = CancellableGroup()
    private val cancellableTasks = CancellableTaskGroup()
    private val interactions = ArrayList<BaseInteraction>()

    override fun onCleared() {
        super.onCleared()
        cancellables.cancelAll()
        cancellableTasks.cancelAll()
        for (interaction in interactions) {
            interaction.cancelAll()
        }
    }

    fun addCancellable(cc: Canceller) {
        cancellables.add(cc)
    }

    fun addCancellableTask(timeout: Int, cc: Canceller) {
        cancellableTasks.add(timeout, cc)
    }

    fun postError(error: DomikError) {
        errorLiveData.postValue(error)
    }

    /**
     * Example: true, true posts true with count 2; false gives count 1 and still posts true; a
     * second false gives 0 and posts false; a third false is ignored and posts false again.
     */
    fun updateLoading(isLoading: Boolean) {
        if (isLoading) {
            loadingCount++
        } else if (loadingCount > 0) {
            loadingCount--
        }
        loadingLiveData.postValue(loadingCount > 0)
    }

    open fun onRestore(savedState: Bundle?) {}

    open fun onSave(outState: Bundle) {}

    /**
     * Registers [interaction] to be cancelled when this ViewModel is cleared and forwards its errors
     * and loading state to [errorLiveData] and [loadingLiveData].
     */
    fun <T : BaseInteraction> observeInteraction(interaction: T): T {
        interactions.add(interaction)
        // Errors go straight to errorLiveData, while loading goes through updateLoading so it
        // joins the shared counter.
        interaction.messages.observeForever(FunctionObserver<DomikError> { errorLiveData.setValue(it) })
        // The double-bang throws if an interaction ever emits a null loading value.
        interaction.isLoading.observeForever(FunctionObserver<Boolean?> { updateLoading(it!!) })
        return interaction
    }

    /**
     * Adapts a Kotlin lambda to Observer; equality and hashCode follow the wrapped function, so
     * two wrappers around the same function compare equal.
     */
    private class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
        override fun onChanged(value: T) {
            function(value)
        }

        override fun equals(other: Any?): Boolean {
            // Only an object that is both an Observer and a FunctionAdapter can compare equal.
            if (other !is Observer<*> || other !is FunctionAdapter) {
                return false
            }
            return getFunctionDelegate() == other.getFunctionDelegate()
        }

        override fun getFunctionDelegate(): Function<*> {
            return function
        }

        override fun hashCode(): Int {
            return getFunctionDelegate().hashCode()
        }
    }
}
