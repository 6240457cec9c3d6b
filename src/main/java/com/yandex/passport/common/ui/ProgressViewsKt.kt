/*
 * Builds the progress indicator for a ContextProvider. When the progress properties hold a
 * FixedWidth background type, it returns an infinitely repeating animation view. Otherwise it
 * returns a tinted spinner passed through showSpinnerOverlay.
 */
package com.yandex.passport.common.ui

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import app.ui.base.ContextProvider
import app.view.ViewAttachable
import app.view.wrapWithTheme
import com.yandex.passport.R
import com.yandex.passport.api.BackgroundType
import com.yandex.passport.common.ui.view.showSpinnerOverlay
import com.yandex.passport.internal.properties.ProgressProperties

fun ContextProvider.createProgressView(
    context: Context,
    progressProperties: ProgressProperties = ProgressProperties(),
    showOverlay: Boolean,
    alpha: Float,
    inverted: Boolean = false,
): View {
    return if (progressProperties.animation is BackgroundType.FixedWidth) {
        // Both creators get zero style values, so only their unstyled branches run. This branch
        // applies alpha directly and ignores showOverlay and inverted.
        LottieViewCreator.createView(wrapWithTheme(ctx, 0), 0, 0).apply {
            if (this@createProgressView is ViewAttachable) {
                this@createProgressView.attachView(this)
            }
            visibility = View.VISIBLE
            this.alpha = alpha
            repeatCount = ValueAnimator.INFINITE
            setAnimation((progressProperties.animation as BackgroundType.FixedWidth).value)
        }
    } else {
        val progress = CommonSpinnerCreator.createView(wrapWithTheme(ctx, 0), 0, 0).apply {
            if (this@createProgressView is ViewAttachable) {
                this@createProgressView.attachView(this)
            }
            // inverted only picks the tint: white when true, the primary text colour otherwise.
            setColorResource(if (inverted) R.color.passport_white else R.color.passport_roundabout_text_primary)
        }
        // The overlay helper gets the function's context argument, while the spinner itself was
        // built from ctx.
        showSpinnerOverlay(context, showOverlay, progress, alpha)
    }
}
