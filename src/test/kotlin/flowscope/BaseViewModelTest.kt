/*
 * Checks that clearing a ViewModelStore cancels the viewModelScope of a view model it holds. The
 * view model is a TooltipEvents built by a custom factory, and it runs a coroutine that only waits
 * to be cancelled.
 */
package flowscope

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import app.templates.TooltipEvents
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseViewModelTest {
    @Test
    fun clearingTheStoreCancelsTheViewModelsScope() {
        val store = ViewModelStore()
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                TooltipEvents(MutableSharedFlow()) as T
        }
        val viewModel = ViewModelProvider(store, factory)[TooltipEvents::class.java]
        val job = viewModel.viewModelScope.launch { awaitCancellation() }
        assertFalse(job.isCancelled)

        // clear() clears each stored view model, which cancels its viewModelScope and with it the
        // waiting job.
        store.clear()

        assertTrue(job.isCancelled)
    }
}
