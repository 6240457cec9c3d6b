package app.slot

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.binding.Bindable
import app.ui.base.RootViewProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * A slab that shows data of type [D] in [ui], whose root (a [V]) is the slab's view. The data
 * comes through [setData] (a list's item, a screen's state): each call cancels the binding before
 * it and runs [bind] again, on the main thread. A binder nested in another one is bound by a call
 * of [bind] from the outer one's [bind], so it is cancelled with it.
 */
abstract class BaseBinder<D, UI : RootViewProvider, V : View> : Slotted(), Bindable {

    abstract val ui: UI

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private var binding: Job? = null

    private val root: View by lazy {
        @Suppress("UNCHECKED_CAST")
        val view = ui.root as V
        view.createLayoutParams()?.let { view.layoutParams = it }
        view
    }

    override fun getView(): View = root

    /** The layout params the root gets when it is first handed out; by default its own. */
    open fun V.createLayoutParams(): ViewGroup.LayoutParams? = layoutParams

    abstract suspend fun bind(data: D)

    override fun setData(data: Any) {
        binding?.cancel()
        @Suppress("UNCHECKED_CAST")
        binding = scope.launch { bind(data as D) }
    }

    /** Cancels the current binding. */
    open fun unbind() {
        binding?.cancel()
        binding = null
    }

    open fun onSaveInstanceState(outState: Bundle?) {}

    open fun onRestoreInstanceState(savedInstanceState: Bundle?) {}

    open fun onResume() {}

    open fun onPause() {}

    open fun onDestroy() {
        unbind()
        scope.cancel()
    }
}
