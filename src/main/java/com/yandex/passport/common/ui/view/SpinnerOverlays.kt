/*
 * Shows a loading overlay in which a Lottie animation, chosen by locale and night mode, sits in a
 * frame with a CommonSpinner. When the Lottie animation first repeats, it fades out, and 500 ms
 * later the spinner starts and the Lottie animation is cancelled. The fade and the delay share the
 * same 500 ms, so the spinner starts as the fade ends. With startOnly the overlay is skipped: the
 * spinner starts and is returned as it is.
 */
package com.yandex.passport.common.ui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.res.Configuration.UI_MODE_NIGHT_MASK
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import app.metrics.displayMetrics
import app.ui.base.ContextProvider
import app.ui.dsl.FrameLayoutComponent
import app.view.ViewAttachable
import app.view.wrapWithTheme
import com.airbnb.lottie.LottieDrawable
import com.yandex.passport.common.ResourceIds
import java.util.Locale

fun View.fadeOut() {
    animate().alpha(0f).setDuration(500)
}

internal fun ContextProvider.showSpinnerOverlay(
    context: Context, startOnly: Boolean, newCommonSpinner: CommonSpinner, alpha: Float = 1f
): View {
    if (startOnly) {
        newCommonSpinner.playSpinning()
        return newCommonSpinner
    }

    // Night mode comes from the passed context's configuration, while the language comes from the
    // system resources in isRussianLocale.
    val isDarkTheme = (context.resources.configuration.uiMode and UI_MODE_NIGHT_MASK) == UI_MODE_NIGHT_YES
    val id = if (isRussianLocale()) {
        if (isDarkTheme) ResourceIds.thirdStringId else ResourceIds.fourthStringId
    } else {
        if (isDarkTheme) ResourceIds.firstStringId else ResourceIds.secondStringId
    }

    (newCommonSpinner.parent as? ViewGroup)?.removeView(newCommonSpinner)

    val overlay = FrameLayoutComponent(wrapWithTheme(ctx, 0), 0, 0)
    if (this is ViewAttachable) {
        attachView(overlay)
    }
    overlay.apply {
        this.alpha = alpha
        addView(newCommonSpinner)

        lottieProgressBar {
            visibility = View.VISIBLE
            repeatCount = LottieDrawable.INFINITE
            setAnimation(id)
            // Converts 8 dp to pixels and truncates the result, so a density of 2.75 gives 22.
            val padding = (8 * displayMetrics().density).toInt()
            setPadding(padding, padding, padding, padding)
            addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationRepeat(animation: Animator) {
                    super.onAnimationRepeat(animation)
                    this@lottieProgressBar.fadeOut()
                    val runnable = Runnable {
                        newCommonSpinner.playSpinning()
                        cancelAnimation()
                    }
                    postDelayed(runnable, 500)
                    if (this@lottieProgressBar.isAttachedToWindow) {
                        // Drop the pending callback once the view leaves the window
                        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                            override fun onViewAttachedToWindow(view: View) = Unit

                            override fun onViewDetachedFromWindow(view: View) {
                                // Unregistering first means the listener does not stay on the view
                                // after its single use.
                                removeOnAttachStateChangeListener(this)
                                removeCallbacks(runnable)
                            }
                        })
                    } else {
                        // A view that is already detached drops the runnable at once, so neither
                        // playSpinning nor cancelAnimation runs.
                        removeCallbacks(runnable)
                    }
                }
            })
        }
    }
    return overlay
}

/**
 * Reads the first system locale rather than the app's; an empty locale list gives null and so
 * false.
 */
private fun isRussianLocale(): Boolean {
    val localeList = Resources.getSystem().configuration.getLocales()
    val language = if (localeList.isEmpty) {
        null
    } else {
        localeList[0].language
    }

    val ru = "ru"
    // Only the language is compared, so regional variants such as ru-BY also match.
    return language == Locale(ru).language
}
