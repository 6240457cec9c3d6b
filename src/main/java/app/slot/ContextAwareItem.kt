package app.slot

import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * The visible and resumed state of one screen (the lifecycle owner behind a context), handed to
 * the listeners of the views shown in it.
 */
class ContextAwareItem internal constructor(context: Context, lifecycle: Lifecycle?) :
    DefaultLifecycleObserver,
    ComponentCallbacks {

    interface LifecycleListener {
        fun setVisible(visible: Boolean)

        fun setResumed(resumed: Boolean)

        fun onFinished()

        fun onConfigurationChanged(newConfig: Configuration)
    }

    private val listeners = mutableListOf<LifecycleListener>()

    // Without a lifecycle owner the views count as shown and in front.
    var isVisible = lifecycle == null
        private set
    var isResumed = lifecycle == null
        private set

    init {
        lifecycle?.addObserver(this)
        context.registerComponentCallbacks(this)
    }

    fun addListener(listener: LifecycleListener) {
        listeners += listener
    }

    fun removeListener(listener: LifecycleListener) {
        listeners -= listener
    }

    override fun onCreate(owner: LifecycleOwner) {
        listeners.toList().forEach { it.onFinished() }
    }

    // The owner is the context the callbacks were registered on (see AttachManager).
    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        (owner as? Context)?.unregisterComponentCallbacks(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        isVisible = true
        listeners.toList().forEach { it.setVisible(true) }
    }

    override fun onResume(owner: LifecycleOwner) {
        isResumed = true
        listeners.toList().forEach { it.setResumed(true) }
    }

    override fun onPause(owner: LifecycleOwner) {
        isResumed = false
        listeners.toList().forEach { it.setResumed(false) }
    }

    override fun onStop(owner: LifecycleOwner) {
        isVisible = false
        listeners.toList().forEach { it.setVisible(false) }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        listeners.toList().forEach { it.onConfigurationChanged(newConfig) }
    }

    @Deprecated("Deprecated in Java")
    override fun onLowMemory() = Unit
}
