/*
 * Lays out the user-menu screen as one full-size frame that holds the sloth web view slot and the
 * footer view. showUi passes data to the sloth UI, shows the web view and hides the footer.
 * UserMenuButtons shows the footer again for an error or a back button.
 */
package com.yandex.passport.internal.ui.sloth.menu

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.slot.wrapAsSlot
import app.ui.base.ContextProvider
import app.ui.base.LazyRootView
import app.ui.base.RootViewProvider
import app.ui.dsl.FrameLayoutComponent
import app.view.ViewAttachable
import app.view.wrapWithTheme
import com.yandex.passport.sloth.ui.SlothFooterView
import com.yandex.passport.sloth.ui.SlothUiData
import com.yandex.passport.sloth.ui.string.StringRepository

internal class UserMenuView(
    private val slabProvider: UserMenuSloth,
    activity: Activity,
    stringRepository: StringRepository,
) : LazyRootView(activity) {

    /**
     * Created eagerly along with the view, so baseSlothUiSettings is read at construction, unlike
     * the lazy sloth ui.
     */
    val menuLayout = SlothFooterView(
        activity,
        stringRepository,
        slabProvider.baseSlothUiSettings
    )

    // Builds a frame holding the sloth web view slot and the footer view.
    override fun ContextProvider.createRoot(): FrameLayout {
        val frame = FrameLayoutComponent(wrapWithTheme(ctx, 0), 0, 0)
        // The frame is attached to the provider only when the receiver is ViewAttachable.
        if (this is ViewAttachable) attachView(frame)
        // Reading binding here forces the lazy sloth ui to be built, because the getter wraps
        // slabProvider.ui on each read.
        val binding = binding
        val bindingFactory: (Context, Int, Int) -> View = { _, _, _ -> binding.root }
        // The factory ignores its context and size arguments and returns the existing slot root,
        // which attachView then places in the frame.
        with(frame) { bindingFactory(wrapWithTheme(frame.ctx, 0), 0, 0).attachView() }
        // Visibility is set to GONE here and back to VISIBLE after the footer is attached, so the
        // frame ends up visible.
        frame.visibility = View.GONE
        val bindingParams = frame.createLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        (bindingParams as FrameLayout.LayoutParams).apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        // These params are overwritten twice below; only the assignment after the footer is kept.
        frame.layoutParams = bindingParams

        val footer = menuLayout
        val footerFactory: (Context, Int, Int) -> View = { _, _, _ -> footer.root }
        // The footer root is attached to the same frame after the slot root.
        with(frame) { footerFactory(wrapWithTheme(frame.ctx, 0), 0, 0).attachView() }
        frame.visibility = View.VISIBLE
        val footerParams = frame.createLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        (footerParams as FrameLayout.LayoutParams).apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        frame.layoutParams = footerParams

        // This last assignment replaces both earlier params, so the frame ends up match-parent in
        // both directions with the given gravity value.
        frame.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            gravity = -1
        }
        return frame
    }

    /**
     * Shows the data first, then makes the web view visible and hides the footer, undoing what
     * UserMenuButtons reveals.
     */
    fun showUi(slothUiData: SlothUiData) {
        slabProvider.ui.show(slothUiData)
        with(binding.root) {
            isVisible = true
        }
        menuLayout.root.isVisible = false
    }

    /**
     * This is a getter, not a stored value: each read calls wrapAsSlot on the lazily built ui.
     */
    val binding: RootViewProvider
        get() = slabProvider.ui.wrapAsSlot()
}
