/*
 * Builds a loading screen root: a vertical, centered LinearLayout holding the progress view and,
 * when enabled, a back button. The layout starts gone and is shown after one second unless it is
 * detached first. Progress properties choose the background, the progress view size and whether
 * the button is added. The binder reaches the views through contentView and button.
 */
package app.view

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import app.context.AppContextHolder
import app.ui.base.ContextProvider
import app.ui.base.LazyRootView
import app.ui.dsl.LinearLayoutComponent
import app.view.ViewAttachable
import app.view.setBackgroundColorInt
import app.view.setBackgroundColorRes
import app.view.setBackgroundRes
import app.view.setTextColorRes
import app.view.setTextRes
import app.view.wrapWithTheme
import com.yandex.passport.R
import com.yandex.passport.api.Background
import com.yandex.passport.api.BackgroundType
import com.yandex.passport.api.LayoutSize
import com.yandex.passport.common.ui.createProgressView
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.properties.ProgressProperties
import com.yandex.passport.internal.ui.bouncer.loading.BaseLoadingBinder

internal open class CalendarType(
    activity: Activity,
    private val progressProperties: ProgressProperties,
    passportProperties: PassportProperties
) : LazyRootView(activity),
    BaseLoadingBinder.LoadingViews {
    /**
     * This view is not inverted; BackgroundLoadingView supplies its own inverted view through
     * contentView.
     */
    private val progressView: View =
        createProgressView(activity, progressProperties, passportProperties.isWhiteLabel, 0f, inverted = false)
    /**
     * Resolved once at construction and reused for the content view's width and height.
     */
    private val size: LayoutSize.Size = progressProperties.size.resolveSize()
    /**
     * Made through ViewFactory with a themed context and no style, so it is a plain Button. It
     * stays transparent at alpha 0 until its alpha is changed elsewhere.
     */
    private val backButton: Button = ViewFactory.createView(wrapWithTheme(ctx, 0), 0, 0).apply {
        val buttonId = R.id.button_back
        if (buttonId != -1) {
            id = buttonId
        }
        (this@CalendarType as? ViewAttachable)?.attach(this)
        setTextRes(R.string.passport_webview_back_button_text)
        textSize = 16f
        setTextColorRes(R.color.passport_roundabout_text_primary)
        setBackgroundColorInt(0)
        setSingleLine(true)
        setAllCaps(false)
        // 14dp of padding at the top and at the bottom
        setPadding(paddingLeft, (AppContextHolder.displayMetrics().density * 14).toInt(), paddingRight, paddingBottom)
        setPadding(paddingLeft, paddingTop, paddingRight, (14 * AppContextHolder.displayMetrics().density).toInt())
        // 17 is Gravity.CENTER, so the text is centered both horizontally and vertically.
        gravity = 17
        alpha = 0f
    }

    override val contentView: View
        get() = progressView

    override fun ContextProvider.createRoot(): LinearLayout {
        val layout = LinearLayoutComponent(wrapWithTheme(this.ctx, 0), 0, 0)
        (this as? ViewAttachable)?.attach(layout)
        return layout.apply {
            // 1 is LinearLayout.VERTICAL.
            orientation = 1
            // The layout is revealed after a delay; the pending reveal is dropped once the layout is detached
            val action = Runnable { visibility = 0 }
            // 8 hides the layout as GONE, and the delayed runnable sets it to 0, VISIBLE, after
            // 1000 ms.
            visibility = 8
            postDelayed(action, 1000)
            run {
                addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {}
                    override fun onViewDetachedFromWindow(v: View) {
                        removeOnAttachStateChangeListener(this)
                        removeCallbacks(action)
                    }
                })
            }
            gravity = 17
            val background = progressProperties.background
            // A Custom background uses its own resource; any other background type falls back to
            // the roundabout background color.
            if (background is Background.Custom) {
                setBackgroundRes(background.backgroundResId)
            } else {
                setBackgroundColorRes(R.color.passport_roundabout_background)
            }
            contentView.initView {
                val params = layout.createLayoutParams(-2, -2)
                val linearParams = params as LinearLayout.LayoutParams
                // The width follows the resolved size only for FixedWidth animation and otherwise
                // wraps content (-2); the height always uses the resolved size.
                linearParams.width =
                    if (progressProperties.animation is BackgroundType.FixedWidth) size.width else -2
                linearParams.height = size.height
                layoutParams = params
            }
            // The button is added only when cancel is enabled, and it starts GONE, matching the
            // parent's width (-1) and wrapping its height.
            if (progressProperties.showCancelButton) {
                button.initView {
                    visibility = 8
                    val params = layout.createLayoutParams(-2, -2)
                    val linearParams = params as LinearLayout.LayoutParams
                    linearParams.width = -1
                    linearParams.height = -2
                    layoutParams = params
                }
            }
        }
    }

    /**
     * Returns backButton even when showCancelButton is false and the button was never placed in
     * the layout.
     */
    override val button: Button
        get() = backButton

    companion object
}
