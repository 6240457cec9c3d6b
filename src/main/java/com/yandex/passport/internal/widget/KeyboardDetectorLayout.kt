/*
 * A frame that compares its own measured height with the root view's height before each draw to
 * decide whether the soft keyboard is open, and tells registered listeners when that height
 * changes. It lays out and draws nothing itself.
 */
package com.yandex.passport.internal.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout
import com.yandex.passport.legacy.LegacyUtils

@SuppressLint("AppCompatCustomView")
class KeyboardDetectorLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private var previousKeyboardHeight: Int = 0
    private var keyboardShown = false

    private val listeners = mutableListOf<(Boolean) -> Unit>()

    companion object {}

    init {
        viewTreeObserver.addOnPreDrawListener { handlePreDraw() }
    }

    private fun handlePreDraw(): Boolean {
        val updated = updateKeyboardState()
        if (updated) {
            requestLayout()
        }
        // Returning false when the height changed cancels this draw, so the requested layout runs
        // first.
        return !updated
    }

    private fun updateKeyboardState(): Boolean {
        val totalHeight = measuredHeight
        // The space the root has beyond this layout is taken as the keyboard height. Above 200 dp
        // in portrait or 140 dp in landscape, converted with LegacyUtils.dpToPx, it counts as
        // shown.
        val keyboardHeight = rootView.height - totalHeight
        val density = if (LegacyUtils.isLandscape(this)) 140 else 200
        val keyboardHeightLimit = LegacyUtils.dpToPx(context, density)
        val changed = previousKeyboardHeight != keyboardHeight
        val showed = keyboardHeight > keyboardHeightLimit
        keyboardShown = showed
        previousKeyboardHeight = keyboardHeight
        // Listeners hear every height change, even when the shown state stays the same.
        if (changed) {
            notifyListeners(showed)
        }
        return changed
    }

    private fun notifyListeners(showed: Boolean) {
        keyboardShown = showed
        listeners.forEach { it(showed) }
    }

    fun addKeyboardListener(listener: (Boolean) -> Unit) {
        listeners += listener
        // A new listener is called at once with the current state.
        listener(keyboardShown)
    }

    // The layout only measures itself to detect the keyboard; nothing is laid out or drawn.
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {

    }

    override fun draw(canvas: Canvas) {

    }
}
