/*
 * Gives the base loading binder its views by returning the layout binding itself as the
 * LoadingViews.
 */
package com.yandex.passport.internal.ui.bouncer.loading

import com.yandex.passport.internal.ui.bouncer.BouncerWishSource

internal class ConcreteLoadingBinder(
    override val ui: AuthSdkLoadingLayoutBinding,
    wishSource: BouncerWishSource,
) : BaseLoadingBinder(wishSource) {

    public override val views: LoadingViews
        get() = ui
}
