/*
 * Switches a web screen between error, loading and page states by setting the visibility of an
 * error layout, a progress view, an optional secondary view and the WebView. It also gives the
 * WebView a rounded-rectangle outline.
 */
package com.yandex.passport.internal.ui.webview

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout

class WebViewStateController(
    private val container: ConstraintLayout,
    private val placeholderView: View?,
    private val progressView: View,
    private val errorLayout: EventListItems,
    private val secondaryView: View?,
    val webView: WebView
) {
    /**
     * Read by the outline provider each time the outline is computed; at 0 the outline is a plain
     * rectangle.
     */
    var cornerRadius: Float = 0f
        private set
    /**
     * Starts true, so switchContentVisibility hides the secondary view and WebView.
     */
    private var contentHidden: Boolean = true

    init {
        webView.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                val left = 0
                val top = 0
                val right = view.width
                val bottom = view.height
                // The outline spans the view's current width and height, so it follows resizes.
                outline.setRoundRect(left, top, right, bottom, cornerRadius)
            }
        }
    }

    fun showError(messageId: Int, hideWebView: Boolean) {
        errorLayout.show(messageId)
        progressView.visibility = View.GONE
        secondaryView?.visibility = View.GONE
        // With hideWebView false, the WebView keeps whatever visibility it already had.
        if (hideWebView) webView.visibility = View.GONE
    }

    fun switchContentVisibility(cancelBtnCallback: View.OnClickListener) {
        errorLayout.hide()
        progressView.visibility = View.VISIBLE
        // Progress stays visible in both branches; only the secondary view and WebView follow
        // contentHidden.
        when (contentHidden) {
            true -> {
                secondaryView?.visibility = View.GONE
                webView.visibility = View.GONE
            }
            false -> {
                secondaryView?.visibility = View.VISIBLE
                webView.visibility = View.VISIBLE
            }
        }
    }

    fun showWebView() {
        errorLayout.hide()
        progressView.visibility = View.GONE
        secondaryView?.visibility = View.GONE
        webView.visibility = View.VISIBLE
        // Focus is requested only after the view is made visible, because a GONE view cannot take
        // focus.
        webView.requestFocus()
    }

}
