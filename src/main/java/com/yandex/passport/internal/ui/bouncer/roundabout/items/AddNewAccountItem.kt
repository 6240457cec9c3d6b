package com.yandex.passport.internal.ui.bouncer.roundabout.items

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.yandex.passport.R
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutTextStyles

class AddNewAccountItem(context: Context) : P7.a_2(context) {
    val title: TextView = run {
        val view = L7.f_2.createView<TextView>(L7.j_2.a(ctx, 0), 0, 0)
        // Attach to the enclosing builder when this item is one
        (this as Any).let { if (it is L7.a_2) it.e(view) }
        L7.i_2.i(view, R.drawable.passport_roundabout_account)
        view.setId(R.id.passport_roundabout_add_new_title)
        RoundaboutTextStyles.titleTextStyle.applyTo(view)
        L7.i_2.m(view, R.string.passport_acc_list_add_new_account)
        view.setGravity(Gravity.CENTER)
        view
    }

    override fun P7.d_2.h(): FrameLayout {
        val context = L7.j_2.a(this.ctx, 0)
        val layout = N7.b_2(context, 0, 0)
        if (this is L7.a_2) this.e(layout)

        layout.c(title) {
            val params = layout.g(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            (params as FrameLayout.LayoutParams).apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            this.layoutParams = params
            // Height floor is 56 scaled by density and truncated; at density 2.75 this gives 154
            // px.
            this.minHeight = (56 * I7.a_2.a().density).toInt()
        }
        return layout
    }
}
