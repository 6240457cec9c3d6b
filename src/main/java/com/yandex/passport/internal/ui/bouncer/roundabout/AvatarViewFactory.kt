/*
 * Builds the avatar's root view, an image view from ViewFactoryFunction with both style arguments
 * zero, and hands it to the provider when that provider accepts attached views.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout

import android.content.Context
import android.view.View
import app.ui.base.ContextProvider
import app.ui.base.LazyRootView
import app.view.ViewAttachable
import app.view.wrapWithTheme

internal class AvatarViewFactory(
    context: Context
) : LazyRootView(context) {
    override fun ContextProvider.createRoot(): View {
        return ViewFactoryFunction.createImageView(ctx.wrapWithTheme(0), 0, 0).also {
            if (this is ViewAttachable) {
                attachView(it)
            }
        }
    }
}
