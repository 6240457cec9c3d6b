package com.yandex.passport.internal.ui.base

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * The fragment stack of a [FragmentStackActivity]. An entry that is not kept in the stack is
 * dropped when the next one is pushed over it; pushing a pop entry pops the top instead. Popping a
 * dialog step tells the [DialogDismissListener]s.
 */
class BackStackManager {

    private val stack = ArrayList<StackStep>()
    private val listeners = ArrayList<DialogDismissListener>()

    fun interface DialogDismissListener {
        fun onDismiss(manager: BackStackManager)
    }

    class StackStep internal constructor(internal val entry: BackStackEntry) {
        internal var created: Fragment? = null

        val tag: String get() = entry.tag

        val fragment: Fragment get() = checkNotNull(created) { "step $tag is not prepared" }

        /** Enter and exit animations of the step's transition. */
        val animations: IntArray
            get() = when (entry.transition) {
                BackStackEntry.TransitionType.SLIDE -> intArrayOf(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                BackStackEntry.TransitionType.DIALOG -> intArrayOf(android.R.anim.fade_in, android.R.anim.fade_out)
                else -> intArrayOf(0, 0)
            }
    }

    fun push(entry: BackStackEntry) {
        if (entry.isPlaceholder) {
            pop()
            return
        }
        if (stack.isNotEmpty() && !stack.last().entry.isKeepInStack) {
            stack.removeAt(stack.lastIndex)
        }
        stack.add(StackStep(entry))
    }

    fun pop() {
        if (stack.isEmpty()) return
        val step = stack.removeAt(stack.lastIndex)
        if (step.entry.transition == BackStackEntry.TransitionType.DIALOG) {
            listeners.toList().forEach { it.onDismiss(this) }
        }
    }

    fun peek(): StackStep? = stack.lastOrNull()

    fun isEmpty(): Boolean = stack.isEmpty()

    fun size(): Int = stack.size

    /**
     * The top step with its fragment: the one the fragment manager holds under the step's tag
     * (restored with the activity), else a new one from the entry.
     */
    fun prepareCurrentStep(context: Context, fragmentManager: FragmentManager): StackStep? {
        val step = peek() ?: return null
        if (step.created == null) {
            step.created = fragmentManager.findFragmentByTag(step.tag) ?: step.entry.createFragment()
        }
        return step
    }

    fun addListener(listener: DialogDismissListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: DialogDismissListener) {
        listeners.remove(listener)
    }

    /** Saves the steps' tags, transitions and keep flags; their fragments are saved by the fragment manager. */
    fun saveState(outState: Bundle) {
        outState.putStringArrayList(KEY_TAGS, ArrayList(stack.map { it.tag }))
        outState.putStringArrayList(KEY_TRANSITIONS, ArrayList(stack.map { it.entry.transition.name }))
        outState.putBooleanArray(KEY_KEEP, stack.map { it.entry.isKeepInStack }.toBooleanArray())
    }

    /** Rebuilds the steps saved by [saveState]; each finds its fragment by tag in the fragment manager. */
    fun restoreState(savedState: Bundle) {
        val tags = savedState.getStringArrayList(KEY_TAGS) ?: return
        val transitions = savedState.getStringArrayList(KEY_TRANSITIONS).orEmpty()
        val keep = savedState.getBooleanArray(KEY_KEEP) ?: BooleanArray(tags.size) { true }
        stack.clear()
        tags.forEachIndexed { i, tag ->
            val transition = transitions.getOrNull(i)?.let { BackStackEntry.TransitionType.valueOf(it) }
                ?: BackStackEntry.TransitionType.SLIDE
            val entry = BackStackEntry({ error("fragment $tag was not restored") }, tag, keep.getOrElse(i) { true }, transition)
            stack.add(StackStep(entry))
        }
    }

    private companion object {
        const val KEY_TAGS = "passport.back_stack.tags"
        const val KEY_TRANSITIONS = "passport.back_stack.transitions"
        const val KEY_KEEP = "passport.back_stack.keep"
    }
}
