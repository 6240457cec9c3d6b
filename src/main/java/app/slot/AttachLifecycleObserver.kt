package app.slot

import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.annotation.CallSuper

/**
 * [View.OnAttachStateChangeListener] and [ContextAwareItem.LifecycleListener] that forwards lifecycle events
 * to [targetLifecycle].
 *
 * Events are only dispatched while the view is attached to the window.
 *
 * If [deferInit] is true, initialization on attach is deferred by posting it to the main thread.
 * If by then the view is still attached to the window, it will be initialized as any other
 * attached view; if it is detached first, the posted initialization is cancelled.
 *
 * [LifecycleCallbacks.onStart], [LifecycleCallbacks.onStop], [LifecycleCallbacks.onResume],
 * [LifecycleCallbacks.onPause] and [LifecycleCallbacks.onDestroy] are never called if the object
 * hasn't been initialized. [onConfigurationChanged] is forwarded whenever the view is attached
 * and resumed.
 */
open class AttachLifecycleObserver(private val targetLifecycle: LifecycleCallbacks, private val deferInit: Boolean) :
    View.OnAttachStateChangeListener,
    ContextAwareItem.LifecycleListener {

    private var controller: ContextAwareItem? = null
    private val handler = Handler(Looper.getMainLooper())

    var isInitialized = false
        private set

    private var visible = false
    private var resumed = false
    private var attached = false

    private fun initialize() {
        // Removes any deferred initialize still posted, so onCreate cannot run twice.
        handler.removeCallbacksAndMessages(null)
        if (!isInitialized) {
            isInitialized = true
            targetLifecycle.onCreate()
            // Visibility and resume changes before initialization were only recorded, so onStart
            // and onResume are replayed here from that state.
            if (attached) {
                if (visible) targetLifecycle.onStart()
                if (resumed) targetLifecycle.onResume()
            }
        }
    }

    @CallSuper
    override fun setResumed(resumed: Boolean) {
        // Repeated values are ignored, so onResume and onPause stay paired.
        if (this.resumed != resumed) {
            this.resumed = resumed
            if (isInitialized) {
                if (attached) {
                    if (resumed) targetLifecycle.onResume() else targetLifecycle.onPause()
                }
            }
        }
    }

    override fun onFinished() {
        initialize()
    }

    @CallSuper
    override fun setVisible(visible: Boolean) {
        if (this.visible != visible) {
            this.visible = visible
            if (isInitialized) {
                if (attached) {
                    if (visible) targetLifecycle.onStart() else targetLifecycle.onStop()
                }
                this.visible = visible
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Unlike the other events, this is forwarded even before initialization.
        if (attached && resumed) {
            targetLifecycle.onConfigurationChanged(newConfig)
        }
    }

    @CallSuper
    override fun onViewAttachedToWindow(v: View) {
        // A second attach while a controller is held is ignored until detach clears it.
        if (controller != null)
            return
        val newController = AttachManager.itemFor(v)
        newController.addListener(this)
        // Seeded from the item so initialize can replay the current state.
        visible = newController.isVisible
        resumed = newController.isResumed
        attached = true
        controller = newController

        if (!deferInit) {
            initialize()
        } else {
            // With deferInit, onCreate runs on a later main-thread turn, and a detach before then
            // removes the post.
            handler.post { initialize() }
        }
    }

    @CallSuper
    override fun onViewDetachedFromWindow(v: View) {
        // Runs before the controller check so a posted initialize is always cancelled.
        handler.removeCallbacksAndMessages(null)
        if (controller == null)
            return
        if (isInitialized) {
            if (attached) {
                // Teardown reverses startup: onPause, then onStop, then onDestroy.
                if (resumed) targetLifecycle.onPause()
                if (visible) targetLifecycle.onStop()
            }
            resumed = false
            visible = false
        }
        if (isInitialized) {
            targetLifecycle.onDestroy()
            isInitialized = false
        }

        controller?.removeListener(this)
        controller = null
    }
}
