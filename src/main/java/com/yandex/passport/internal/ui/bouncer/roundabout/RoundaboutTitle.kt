/*
 * Builds a roundabout screen whose whole layout is one styled TextView showing the accounts
 * string, created by the nested factory and exposed through the layout property.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import app.slot.BaseRoundaboutScreen
import app.ui.base.ContextProvider
import app.ui.base.LazyRootView
import app.ui.base.RootViewProvider
import app.view.ViewAttachable
import app.view.createView
import app.view.setFontResource
import app.view.setTextColorRes
import app.view.setTextRes
import app.view.wrapWithTheme
import com.yandex.passport.R

internal class RoundaboutTitle(
    activity: Activity
) : BaseRoundaboutScreen() {

    /**
     * Created once per screen, so every read of layout returns this same factory instance.
     */
    private val viewFactory: RootViewProvider = TitleViewFactory(activity)
    override val layout: RootViewProvider get() = viewFactory

    class TitleViewFactory(context: Context) : LazyRootView(context) {
        override fun ContextProvider.createRoot(): View {
            val title = createView<TextView>(wrapWithTheme(ctx, 0), 0, 0)
            // Builders that hold a parent take the new view as a child.
            if (this is ViewAttachable) {
                addToParent(title)
            }
            // TextView's float setter uses sp units, so this is 24sp and scales with the user's
            // font size setting.
            title.textSize = 24f
            title.setTextColorRes(R.color.passport_roundabout_text_primary)
            title.setFontResource(R.font.passport_font_text)
            title.setTextRes(R.string.passport_accounts)
            // This view is the root and is returned whether or not it was added to a parent above.
            return title
        }
    }
}
