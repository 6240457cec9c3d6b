/*
 * Builds a LottieAnimationView through ViewFactory in a theme-wrapped context, assigns the id
 * unless it is -1, attaches the view when the receiver is a ViewAttachable, and only then runs
 * init.
 */
@file:JvmName("LottieAnimationWrapperKt")

package com.yandex.passport.common.ui.view

import androidx.annotation.Keep
import app.ui.base.ContextProvider
import app.view.ViewAttachable
import app.view.wrapWithTheme
import com.airbnb.lottie.LottieAnimationView

@Keep
fun ContextProvider.lottieProgressBar(
    id: Int = -1,
    theme: Int = 0,
    styleAttr : Int = 0,
    styleRes : Int = 0,
    init: LottieAnimationView.() -> Unit
): LottieAnimationView {
    val view = ViewFactory(wrapWithTheme(ctx, theme), styleAttr, styleRes)
    if (id != -1) {
        view.id = id
    }
    if (this is ViewAttachable) {
        attachView(view)
    }
    view.init()
    return view
}
