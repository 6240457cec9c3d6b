/*
 * Derives a single visible flag for a view from resume state, focus, user visibility, isShown and
 * on-screen geometry, and notifies listeners only when that flag changes. Each setter updates its
 * input and then calls update. Callers can also call update directly after layout changes.
 */
package mibevel

import android.graphics.Rect
import android.view.View
import java.io.Closeable

internal class VisibilityTracker(private val view: View) {

    private var visible = false
    private var focused = false
    private var visibleToUser = false
    private var resumed = false

    private val callbacks = ArrayList<(Boolean) -> Unit>()

    private val visibleRect = Rect()
    private val screenRect = Rect()

    init {
        update()
    }

    fun onResume() {
        resumed = true
        update()
    }

    fun onPause() {
        resumed = false
        update()
    }

    fun setFocused(value: Boolean) {
        focused = value
        update()
    }

    fun setVisibleToUser(value: Boolean) {
        visibleToUser = value
        update()
    }

    /**
     * A new callback immediately receives the current value. Closing the returned handle
     * unregisters it.
     */
    fun addCallback(callback: (Boolean) -> Unit): Closeable {
        callbacks += callback
        callback(visible)
        return Closeable { callbacks.remove(callback) }
    }

    fun update() {
        val newVisible = visibleToUser && view.isShown && focused && resumed && computeVisibility()
        if (visible != newVisible) {
            visible = newVisible
            // Iterates over a copy, so listeners can add or remove callbacks during notification.
            for (listener in callbacks.toList()) {
                listener(newVisible)
            }
        }
    }

    private fun computeVisibility(): Boolean {
        // A zero-sized view, or one that does not draw, always counts as not visible.
        if (view.width == 0 || view.height == 0) return false
        if (view.willNotDraw()) return false

        view.getGlobalVisibleRect(visibleRect)
        val metrics = view.resources.displayMetrics
        screenRect.set(0, 0, metrics.widthPixels, metrics.heightPixels)
        // intersect returns false when the view's visible rectangle lies entirely outside the
        // display bounds.
        return screenRect.intersect(visibleRect)
    }
}
