package com.yandex.passport.internal.ui.bouncer

import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout

/** The bouncer activity's content: holds the view of the screen shown. */
internal class BouncerUi(activity: BouncerActivity) {

    val root = FrameLayout(activity)

    fun show(view: View) {
        if (view.parent === root) return
        root.removeAllViews()
        root.addView(view, MATCH_PARENT, MATCH_PARENT)
    }
}
