/*
 * Builds a screen root that stacks a WebView and a footer view inside a FrameLayout styled from a
 * ViewConfig. The init block creates the hidden WebView and the footer first, because createRoot,
 * reached through the LazyRootView base, reads both fields when it assembles the frame. The
 * background comes from the config, and a colour from its value holder also insets the WebView by
 * the system bars and display cutout.
 */
package com.yandex.passport.sloth.ui

import android.animation.LayoutTransition
import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.ui.base.ContextProvider
import app.ui.base.LazyRootView
import app.ui.dsl.FrameLayoutComponent
import app.metrics.displayMetrics
import app.view.ViewAttachable
import app.view.createView
import app.view.setBackgroundColorRes
import app.view.setBackgroundRes
import app.view.wrapWithTheme
import com.yandex.passport.sloth.ui.dependencies.SlothBackground
import com.yandex.passport.sloth.ui.dependencies.ViewConfig
import com.yandex.passport.sloth.ui.string.StringRepository

internal class SlothLayout(
    private val activity: Activity,
    stringRepository: StringRepository,
    private val slothUiSettings: ViewConfig
) : LazyRootView(activity) {

    /**
     * Starts as GONE, so it stays invisible until a caller changes its visibility.
     */
    val webView: WebView
    val presenter: SlothFooterView

    init {
        val view = createView<WebView>(ctx.wrapWithTheme(0), 0, 0)
        val layout: Any = this
        // The cast to Any lets the type check run on this instance, and the view is attached here
        // only when it implements ViewAttachable.
        if (layout is ViewAttachable) {
            layout.attachView(view)
        }
        webView = view.apply {
            visibility = View.GONE
        }
        presenter = SlothFooterView(ctx, stringRepository, slothUiSettings)
    }

    override fun ContextProvider.createRoot(): FrameLayout {
        val frame = FrameLayoutComponent(this.ctx.wrapWithTheme(0), 0, 0)
        if (this is ViewAttachable) {
            this.attachView(frame)
        }
        frame.apply {
            // A LayoutTransition animates children being added or removed, or changing visibility,
            // such as the WebView leaving GONE.
            layoutTransition = LayoutTransition()

            // A colour background uses its resource, and any other background falls back to the
            // value holder's maximum as a colour resource.
            when (val background = slothUiSettings.getBackground()) {
                is SlothBackground.SlothBackgroundColor -> setBackgroundRes(background.backgroundRes)
                else -> setBackgroundColorRes(slothUiSettings.getValueHolder().maximum)
            }
            webView.initView {
                val webViewParams = frame.createLayoutParams(WRAP_CONTENT, WRAP_CONTENT) as FrameLayout.LayoutParams
                webViewParams.width = MATCH_PARENT
                webViewParams.height = MATCH_PARENT
                val color = slothUiSettings.getValueHolder().value
                // The insets listener is registered only when a colour is set, and without one the
                // WebView fills the frame with no margins.
                if (color != null) {
                    frame.setBackgroundColor(ContextCompat.getColor(activity, color))
                    ViewCompat.setOnApplyWindowInsetsListener(activity.window.decorView) { _, insets ->
                        insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()).let {
                            // The margins equal the combined bar and cutout insets, for example a
                            // 24px status bar and a 48px navigation bar give margins (0, 24, 0,
                            // 48), and CONSUMED stops further inset dispatch.
                            webViewParams.setMargins(it.left, it.top, it.right, it.bottom)
                            WindowInsetsCompat.CONSUMED
                        }
                    }
                }
                layoutParams = webViewParams
            }
            presenter.root.attachView()
            val centeredParams = createLayoutParams(WRAP_CONTENT, WRAP_CONTENT) as FrameLayout.LayoutParams
            centeredParams.width = MATCH_PARENT
            centeredParams.height = MATCH_PARENT
            centeredParams.gravity = Gravity.CENTER
            // 44 is treated as dp and scaled by density, for example density 2.0 gives 88px on
            // each side.
            centeredParams.leftMargin = (displayMetrics.density * 44).toInt()
            centeredParams.rightMargin = (44 * displayMetrics.density).toInt()
            layoutParams = centeredParams
            layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT).apply {
                gravity = -1
            }
        }
        return frame
    }
}
