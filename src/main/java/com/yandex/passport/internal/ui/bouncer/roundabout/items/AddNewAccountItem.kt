/*
 * Builds the "add new account" row: a centred, styled TextView created when the item is
 * constructed, then placed inside a FrameLayout root by createRoot. Both the title and the root
 * are attached through attachView only when the receiver is a ViewAttachable.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.context.AppContextHolder
import app.ui.base.ContextProvider
import app.ui.base.LazyRootView
import app.view.ViewAttachable
import app.view.setBackgroundRes
import app.view.setTextRes
import app.view.wrapWithTheme
import com.yandex.passport.R
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutTextStyles

class AddNewAccountItem(context: Context) : LazyRootView(context) {
    /**
     * Created in the property initializer, so title already exists by the time createRoot adds it
     * to the layout.
     */
    val title: TextView = run {
        val view = TextView(ctx.wrapWithTheme(0))
        // Attach to the enclosing builder when this item is one
        (this as Any).let { if (it is ViewAttachable) it.attachView(view) }
        view.setBackgroundRes(R.drawable.passport_roundabout_account)
        view.setId(R.id.passport_roundabout_add_new_title)
        RoundaboutTextStyles.titleTextStyle.applyTo(view)
        view.setTextRes(R.string.passport_acc_list_add_new_account)
        view.setGravity(Gravity.CENTER)
        view
    }

    override fun ContextProvider.createRoot(): FrameLayout {
        val context = this.ctx.wrapWithTheme(0)
        val layout = FrameLayout(context)
        if (this is ViewAttachable) this.attachView(layout)

        layout.addView(title)
        title.apply {
            // Built as wrap-content, then widened to match the parent so the centred text spans
            // the whole row.
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            (params as FrameLayout.LayoutParams).apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            this.layoutParams = params
            // Minimum height is 56 dp, which is 168 px at density 3.0.
            this.minHeight = (56 * AppContextHolder.displayMetrics().density).toInt()
        }
        return layout
    }
}
