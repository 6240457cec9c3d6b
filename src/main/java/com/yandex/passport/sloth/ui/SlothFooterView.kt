package com.yandex.passport.sloth.ui

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.yandex.passport.sloth.ui.dependencies.ViewConfig
import com.yandex.passport.sloth.ui.string.StringRepository

/**
 * What a sloth screen shows in place of its web page: a loading spinner ([contentView]), or an
 * error icon with its title, and a button under them. Hidden until a presenter shows it.
 */
internal class SlothFooterView(
    ctx: Context,
    stringRepository: StringRepository,
    slothUiSettings: ViewConfig,
) {
    val contentView: View = ProgressBar(ctx)
    val iconView = ImageView(ctx)
    val titleView = TextView(ctx).apply { gravity = Gravity.CENTER }
    val backButton = Button(ctx)

    val root: View = FrameLayout(ctx).apply {
        visibility = View.GONE
        addView(
            LinearLayout(ctx).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
                for (view in listOf(contentView, iconView, titleView, backButton)) {
                    view.visibility = View.GONE
                    addView(view, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
                }
            },
            FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, Gravity.CENTER),
        )
        layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
    }
}
