/*
 * Displays a single logo image whose drawable depends on the current UI language. LogoViewFactory
 * builds the root ImageView from a themed context, attaches it when the provider is
 * ViewAttachable, and sets the logo. layout hands this factory to BaseRoundaboutScreen.
 * onViewReady sets the drawable again on the root, so it reflects the language at that point.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import app.slot.BaseRoundaboutScreen
import app.ui.base.ContextProvider
import app.ui.base.LazyRootView
import app.ui.base.RootViewProvider
import app.view.ViewAttachable
import app.view.createView
import app.view.wrapWithTheme
import com.yandex.passport.R
import com.yandex.passport.common.ui.lang.LanguageUtils
import com.yandex.passport.common.ui.lang.UiLanguageProvider
import java.util.Locale

class LogoView(activity: Activity, private val uiLanguageProvider: UiLanguageProvider) : BaseRoundaboutScreen() {
    private val layoutFactory = LogoViewFactory(activity, this)

    private class LogoViewFactory(
        context: Context,
        private val logoView: LogoView
    ) : LazyRootView(context) {

        override fun ContextProvider.createRoot(): View {
            val factory: (Context, Int, Int) -> ImageView = ::createView
            val logo = factory(wrapWithTheme(ctx, 0), 0, 0)
            if (this is ViewAttachable) {
                attachView(logo)
            }
            // The nested factory reaches the screen's private selector through the logoView
            // reference it was given.
            logo.setImageResource(logoView.selectLogoResource())
            return logo
        }
    }

    private fun selectLogoResource(): Int {
        return if (isRussianLogo()) {
            R.drawable.passport_logo_ya_id_ru
        } else {
            R.drawable.passport_logo_ya_id_en
        }
    }

    // UI languages for which the Russian variant of the logo is shown.
    private fun isRussianLogo(): Boolean {
        // Lowercasing lets a code such as "KK" match "kk", which gives the ru drawable; "en"
        // matches none of the codes and gives the en drawable.
        val languageCode = LanguageUtils.getLanguageCode(uiLanguageProvider.uiLanguage).lowercase()
        return languageCode == Locale("ru").language
                || languageCode == Locale("az").language
                || languageCode == Locale("uk").language
                || languageCode == Locale("kk").language
                || languageCode == Locale("ky").language
                || languageCode == Locale("be").language
                || languageCode == Locale("bg").language
    }

    override val layout: RootViewProvider
        get() = layoutFactory

    override fun onViewReady() {
        // The cast depends on createRoot returning an ImageView; super runs first so the base
        // setup finishes before the image is reset.
        super.onViewReady()
        (layout.root as ImageView).setImageResource(selectLogoResource())
    }
}
