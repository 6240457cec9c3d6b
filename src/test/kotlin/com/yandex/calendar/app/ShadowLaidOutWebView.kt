package com.yandex.calendar.app

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowWebView
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/**
 * Robolectric's web view hands its frame and layout params to a browser engine that is not there:
 * its layout params are stored without telling the parent (nor resolving start/end) and its frame
 * is never set, so a laid-out web view stays 0x0 whatever its parent gives it. This one takes both
 * as a plain view does, as the engine does on a device; the rest is Robolectric's web view.
 */
@Implements(WebView::class)
class ShadowLaidOutWebView : ShadowWebView() {

    @field:RealObject
    private lateinit var webView: WebView

    @Implementation
    override fun setLayoutParams(params: ViewGroup.LayoutParams) {
        reflector(PlainView::class.java, webView).setLayoutParams(params)
    }

    @Implementation
    protected fun setFrame(left: Int, top: Int, right: Int, bottom: Int): Boolean =
        reflector(PlainView::class.java, webView).setFrame(left, top, right, bottom)

    @ForType(View::class)
    private interface PlainView {
        @Direct
        fun setLayoutParams(params: ViewGroup.LayoutParams)

        @Direct
        fun setFrame(left: Int, top: Int, right: Int, bottom: Int): Boolean
    }
}
