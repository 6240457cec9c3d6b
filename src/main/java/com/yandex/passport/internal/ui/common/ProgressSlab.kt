/*
 * Builds a lazily created progress screen: a vertical, centred LinearLayout holding one progress
 * view. The progress view is made eagerly at construction from the progress properties and the
 * white-label flag. The layout itself is built only when createRoot runs, and it takes its size
 * and background from the progress properties.
 */
package com.yandex.passport.internal.ui.common

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import app.ui.base.ContextProvider
import app.ui.base.LazyRootView
import app.ui.dsl.LinearLayoutComponent
import app.view.ViewAttachable
import app.view.setBackgroundColorRes
import app.view.setBackgroundRes
import app.view.wrapWithTheme
import com.yandex.passport.R
import com.yandex.passport.api.Background
import com.yandex.passport.api.BackgroundType
import com.yandex.passport.api.LayoutSize
import com.yandex.passport.common.ui.createProgressView
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.properties.ProgressProperties

open class ProgressSlab(
    activity: Activity,
    properties: PassportProperties,
    private val progressProperties: ProgressProperties
) : LazyRootView(activity) {
    private val progressView: View = createProgressView(
        activity,
        progressProperties,
        properties.isWhiteLabel,
        1f
    )
    /**
     * Resolved once at construction; createRoot reads both its width and its height.
     */
    private val progressTheme: LayoutSize.Size = progressProperties.size.resolveSize()

    override fun ContextProvider.createRoot(): LinearLayout {
        return LinearLayoutComponent(wrapWithTheme(ctx, 0), 0, 0).apply {
            // The layout is registered with the provider only when the provider supports view
            // attachment; otherwise it is returned unattached.
            if (this@createRoot is ViewAttachable) {
                this@createRoot.attachView(this)
            }
            orientation = LinearLayout.VERTICAL
            val background = progressProperties.background
            // A custom background uses its drawable resource; any other background type falls back
            // to the shared roundabout background colour.
            if (background is Background.Custom) {
                setBackgroundRes(background.backgroundResId)
            } else {
                setBackgroundColorRes(R.color.passport_roundabout_background)
            }
            gravity = Gravity.CENTER

            progressView.initView {
                layoutParams = (createLayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ) as LinearLayout.LayoutParams).apply {
                    // Width follows the resolved size only for the FixedWidth animation type and
                    // otherwise wraps content, while height always takes the resolved height.
                    width = if (progressProperties.animation is BackgroundType.FixedWidth) progressTheme.width else LinearLayout.LayoutParams.WRAP_CONTENT
                    height = progressTheme.height
                }
            }
        }
    }
}
