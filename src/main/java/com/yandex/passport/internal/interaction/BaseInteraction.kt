/*
 * Base for asynchronous interactions: subclasses pass each job's Canceller to addCanceller so that
 * cancelAll stops them all together, and they report progress through isLoading and errors through
 * messages.
 */
package com.yandex.passport.internal.interaction

import androidx.lifecycle.MutableLiveData
import com.yandex.passport.internal.ui.DomikError
import com.yandex.passport.internal.ui.util.ErrorTracker
import com.yandex.passport.internal.ui.util.SafeLiveData
import com.yandex.passport.legacy.lx.CancellableGroup
import com.yandex.passport.legacy.lx.Canceller

abstract class BaseInteraction {
    private val cancelBag = CancellableGroup()

    @JvmField
    val messages = ErrorTracker<DomikError>()
    @JvmField
    val isLoading: MutableLiveData<Boolean> = SafeLiveData.create(false)

    /**
     * Returns the same canceller, so a subclass can wrap its Async call inline.
     */
    protected fun addCanceller(canceller: Canceller): Canceller {
        cancelBag.add(canceller)
        return canceller
    }

    fun cancelAll() {
        cancelBag.cancel()
    }
}
