/*
 * Gives the bouncer's base loading binder a BackgroundLoadingView to use as both its ui and the
 * loading views it needs.
 */
package app.view

import com.yandex.passport.internal.ui.bouncer.BouncerWishSource
import com.yandex.passport.internal.ui.bouncer.loading.BaseLoadingBinder

internal class ApiError(
    override val ui: BackgroundLoadingView,
    wishSource: BouncerWishSource
) : BaseLoadingBinder(wishSource) {
    override val views: BaseLoadingBinder.LoadingViews
        get() = ui
}
