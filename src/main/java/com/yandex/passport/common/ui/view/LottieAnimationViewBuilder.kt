/*
 * A LottieAnimationView that plays its animation as soon as it is attached to a window and clears
 * and cancels it on detach; it also acts as a ContextProvider by returning its own context.
 */
package com.yandex.passport.common.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.Keep
import app.ui.base.ContextProvider
import com.airbnb.lottie.LottieAnimationView

@Keep
public class LottieAnimationViewBuilder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleRes: Int = 0
) : LottieAnimationView(context, attrs, defStyleRes), ContextProvider {

    override fun getCtx(): Context = context

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        playAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clearAnimation()
        cancelAnimation()
    }

}
