/*
 * A bottom sheet dialog fragment that opens fully expanded and cancels itself when the sheet is
 * collapsed or hidden. Once the fragment's view is attached to a window, a posted task looks up
 * the sheet's BottomSheetBehavior, sets it to expanded and registers a callback that calls
 * onCancel on collapse or hide. expandBottomSheet lets callers expand it again. After the activity
 * is created, the view's parent gets color 0, which is transparent.
 */
package com.yandex.passport.internal.ui.base

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.yandex.passport.legacy.LegacyUtils

open class BaseBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Null while no dialog exists. Throws if the dialog has no view with the design_bottom_sheet id.
     */
    private val bottomSheetBehavior: BottomSheetBehavior<FrameLayout>?
        get() {
            val alertDialog = dialog as BottomSheetDialog? ?: return null
            val bottomSheet = alertDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)!!
            return BottomSheetBehavior.from(bottomSheet)
        }

    /**
     * Does nothing while there is no dialog. Every call adds another CancelOnHideCallback, so the
     * order below ensures it runs once per view creation.
     */
    private fun expandBottomSheetOnShow(fragment: BaseBottomSheetFragment) {
        val fragmentBehavior = fragment.bottomSheetBehavior ?: return
        fragmentBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        fragmentBehavior.addBottomSheetCallback(
            CancelOnHideCallback(fragment)
        )
    }

    // Cancels the dialog once the sheet is collapsed or hidden.
    private class CancelOnHideCallback(private val fragment: BaseBottomSheetFragment) : BottomSheetBehavior.BottomSheetCallback() {

        override fun onSlide(view: View, slideOffset: Float) {}

        override fun onStateChanged(view: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_HIDDEN, BottomSheetBehavior.STATE_COLLAPSED -> {
                    // The double-bang throws if the fragment no longer has a dialog when the state
                    // change arrives.
                    val dialog = fragment.dialog!!
                    fragment.onCancel(dialog)
                }
                else -> return
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fragment = this
        // Expansion is queued once the view is attached, and post defers it out of onViewCreated.
        if (LegacyUtils.isAttached(view)) {
            // Already attached: only the post is needed, so the behavior is read after the current
            // call stack unwinds.
            view.post { fragment.expandBottomSheetOnShow(fragment) }
        } else {
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // Unregisters first so a later re-attach does not expand the sheet again or
                    // add a second cancel callback.
                    v.removeOnAttachStateChangeListener(this)
                    v.post { fragment.expandBottomSheetOnShow(fragment) }
                }

                override fun onViewDetachedFromWindow(v: View) {}
            })
        }
    }

    fun expandBottomSheet() {
        // Unlike expandBottomSheetOnShow, this registers no callback, so it can be called
        // repeatedly without stacking cancel handlers.
        val fragmentBehavior = bottomSheetBehavior ?: return
        fragmentBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    @Deprecated("Deprecated in Fragment")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Throws if called while the fragment has no view; the parent is cast to View and made
        // transparent with color 0.
        val rootView = view!!
        (rootView.parent as View).setBackgroundColor(0)
    }
}
