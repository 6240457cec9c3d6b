/*
 * Builds a frame that centers a progress indicator and sizes it from ProgressProperties. The
 * indicator view is made eagerly in the constructor. The surrounding frame is made only when
 * LazyRootView calls createRoot, which places that same view inside it.
 */
package com.yandex.passport.internal.ui.router

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import app.ui.base.ContextProvider
import app.ui.base.LazyRootView
import app.ui.dsl.FrameLayoutComponent
import app.view.ViewAttachable
import app.view.setBackgroundColorInt
import app.view.wrapWithTheme
import com.yandex.passport.api.BackgroundType
import com.yandex.passport.common.ui.createProgressView
import com.yandex.passport.internal.properties.ProgressProperties

class ProgressView(
    context: Context,
    private val progressProperties: ProgressProperties,
    showProgressBar: Boolean,
) : LazyRootView(context) {

    /**
     * Created in the constructor and public, so callers can reach the indicator before the root is
     * built, or without building it at all.
     */
    val progressView: View = createProgressView(context, progressProperties, showProgressBar, 0f)

    private val progressTheme = progressProperties.size.resolveSize()

    override fun ContextProvider.createRoot(): FrameLayout {
        val context = ctx.wrapWithTheme(0)
        return FrameLayoutComponent(context, 0, 0).apply layout@ {
            // The frame is registered with the provider only when the provider supports
            // attachment; otherwise that step is skipped.
            if (this@createRoot is ViewAttachable) {
                attachView(this)
            }

            setBackgroundColorInt(0)

            progressView.initView {
                val params = this@layout.createLayoutParams(WRAP_CONTENT, WRAP_CONTENT) as FrameLayout.LayoutParams
                // Width comes from the resolved size only for FixedWidth, and any other animation
                // type wraps its content. Height always uses the resolved size.
                params.width = when (progressProperties.animation) {
                    is BackgroundType.FixedWidth -> progressTheme.width
                    else -> WRAP_CONTENT
                }
                params.height = progressTheme.height
                params.gravity = Gravity.CENTER
                layoutParams = params
            }
        }
    }

}
