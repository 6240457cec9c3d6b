/*
 * Builds an error screen: a vertical LinearLayout, centred on both axes, that holds an error
 * image, a multi-line message and, only when the progress properties ask for it, a single-line
 * cancel button. Each child is declared once as a field by passing a factory method reference and
 * a setup block to view. createRoot then calls initView on the children in top-to-bottom order
 * inside the layout block, giving each one full width and wrapped height.
 */
package com.yandex.passport.internal.ui.bouncer.error

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import com.yandex.passport.R
import com.yandex.passport.common.ui.resolveAttribute2
import com.yandex.passport.internal.properties.ProgressProperties
import app.metrics.displayMetrics
import app.ids.core.CoreIds
import app.ui.base.ContextProvider
import app.ui.base.LazyRootView
import views.font
import views.linearLayout
import app.view.setTextColorRes
import app.view.setTextRes
import views.view

internal class BouncerErrorView(activity: Activity, private val progressProperties: ProgressProperties) :
    LazyRootView(activity) {

    /**
     * Kept private; only the message and the button are reachable from outside this class.
     */
    private val imageView = view(ImageViewFactory::createImageView, R.id.passport_error_image) {
        setImageResource(R.drawable.passport_domik_webam_unexpected_error)
        scaleType = ImageView.ScaleType.FIT_CENTER
    }
    val textView = view(TextViewFactory::createTextView, R.id.text_error_message) {
        setTextRes(R.string.passport_webview_unexpected_error_text)
        textSize = 16f
        setTextColorRes(R.color.passport_error_slab_text_primary)
        font = CoreIds.headerHeight
        isSingleLine = false
        gravity = Gravity.CENTER
    }
    val button = view(ButtonViewFactory::createButton, R.id.button_back) {
        setTextRes(R.string.passport_webview_cancel_button_text)
        textSize = 16f
        setTextColorRes(R.color.passport_error_slab_text_secondary)
        font = CoreIds.headerHeight
        isSingleLine = true
        isAllCaps = false
        setBackgroundResource(
            context.resolveAttribute2(
                android.R.attr.selectableItemBackground
            ).resourceId
        )
        // 14dp of vertical padding, top and bottom
        setPadding(
            paddingLeft,
            (14 * displayMetrics.density).toInt(),
            paddingRight,
            paddingBottom
        )
        // This second call reads paddingTop back, so the top value set just above stays and only
        // the bottom changes. At density 2.625 each side gets (14 * 2.625).toInt() = 36 px,
        // because toInt truncates the fraction.
        setPadding(
            paddingLeft,
            paddingTop,
            paddingRight,
            (14 * displayMetrics.density).toInt()
        )
        gravity = Gravity.CENTER
    }

    override fun ContextProvider.createRoot(): LinearLayout {
        return linearLayout(R.id.passport_zero_page) {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            imageView.initView {
                // The params start as wrap/wrap and the width is then overwritten to MATCH_PARENT.
                // The cast requires createLayoutParams to return LinearLayout.LayoutParams inside
                // this layout; otherwise it throws ClassCastException.
                layoutParams = (createLayoutParams(WRAP_CONTENT, WRAP_CONTENT) as LinearLayout.LayoutParams).apply {
                    width = MATCH_PARENT
                    height = WRAP_CONTENT
                }
            }
            textView.initView {
                layoutParams = (createLayoutParams(WRAP_CONTENT, WRAP_CONTENT) as LinearLayout.LayoutParams).apply {
                    width = MATCH_PARENT
                    height = WRAP_CONTENT
                }
            }
            // When showCancelButton is false, initView is skipped for the button, so the root gets
            // only the image and the message.
            if (progressProperties.showCancelButton) {
                button.initView {
                    layoutParams = (createLayoutParams(WRAP_CONTENT, WRAP_CONTENT) as LinearLayout.LayoutParams).apply {
                        width = MATCH_PARENT
                        height = WRAP_CONTENT
                    }
                }
            }
        }
    }
}
