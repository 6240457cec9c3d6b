/*
 * Builds a WebView as soon as the object is constructed and, when the root is requested, hosts
 * that same instance in a frame layout that fills its parent. Callers can use the webView property
 * without building the root. JavaScript is switched on only inside createRoot, so it stays at its
 * default until the root is built.
 */
package com.yandex.passport.internal.warm

import android.app.Activity
import android.webkit.WebView
import android.widget.FrameLayout

import app.view.ViewAttachable
import app.view.createView
import app.view.wrapWithTheme
import app.ui.base.ContextProvider
import app.ui.base.LazyRootView
import app.ui.dsl.FrameLayoutComponent

internal class WebViewWarmUp(activity: Activity) : LazyRootView(activity) {
    val webView: WebView = createView<WebView>(wrapWithTheme(ctx, 0), 0, 0).also { view ->
        if (this is ViewAttachable) attach(view)
    }

    override fun ContextProvider.createRoot(): FrameLayout {
        val frame = FrameLayoutComponent(wrapWithTheme(this.ctx, 0), 0, 0)
        if (this is ViewAttachable) attach(frame)

        frame.initView(webView) {
            val params = frame.createLayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            // The params start as wrap content and are widened here to match parent, so the web
            // view fills the whole frame.
            with(params as FrameLayout.LayoutParams) {
                width = FrameLayout.LayoutParams.MATCH_PARENT
                height = FrameLayout.LayoutParams.MATCH_PARENT
            }
            layoutParams = params

            settings.javaScriptEnabled = true
        }

        frame.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        ).apply {
            gravity = -1
        }
        return frame
    }
}
