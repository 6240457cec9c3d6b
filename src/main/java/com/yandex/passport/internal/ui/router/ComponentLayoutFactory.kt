/*
 * Builds a FrameLayout root from a themed context, hands it to the provider when that provider can
 * attach views, sets its background colour and returns it.
 */
package com.yandex.passport.internal.ui.router

import android.content.Context
import android.widget.FrameLayout
import app.ui.base.ContextProvider
import app.ui.base.LazyRootView
import app.ui.dsl.FrameLayoutComponent
import app.view.ViewAttachable
import app.view.setBackgroundColorInt
import app.view.wrapWithTheme

class ComponentLayoutFactory(context: Context) : LazyRootView(context) {
    override fun ContextProvider.createRoot(): FrameLayout {
        val context = ctx.wrapWithTheme(0)
        val root = FrameLayoutComponent(context, 0, 0)
        (this as? ViewAttachable)?.apply {
            attachView(root)
        }
        root.setBackgroundColorInt(0)
        return root
    }
}
