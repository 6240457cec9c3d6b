/*
 * Switches the screen between loading, error and page states by setting the visibility of the
 * progress view, the error container and the web view. It also clips the web view to a rounded
 * rectangle whose corner radius is read each time the outline is computed.
 */
package com.yandex.passport.internal.ui.common.web

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.TextView
import app.view.setTextRes

class WebViewController(
    private val ui: WebViewUi,
) {

    var radius = 0f
        private set
    /**
     * While true, showCancel hides the web view behind the error container instead of keeping it
     * visible.
     */
    private var compact = true

    init {
        ui.webView.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // A radius of 0 gives a plain rectangle.
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
    }

    private fun hideProgress() {
        ui.progressView.visibility = View.GONE
    }

    private fun showProgress(statusTextRes: Int) {
        ui.progressView.visibility = View.VISIBLE
        (ui.progressView as? TextView)?.setTextRes(statusTextRes)
    }

    fun showLoading(statusTextRes: Int, hideWebView: Boolean) {
        showProgress(statusTextRes)
        ui.errorContainer.visibility = View.GONE
        // Passing false keeps the current page visible under the progress view, as the retry
        // button does.
        if (hideWebView) {
            ui.webView.visibility = View.GONE
        }
    }

    fun showCancel(cancelBtnCallback: View.OnClickListener) {
        hideProgress()
        ui.errorContainer.visibility = View.VISIBLE
        if (compact) {
            ui.webView.visibility = View.GONE
        } else {
            ui.webView.visibility = View.VISIBLE
        }
    }

    fun showWebView() {
        hideProgress()
        ui.errorContainer.visibility = View.GONE
        ui.webView.visibility = View.VISIBLE
        // Focus moves to the page so it receives key input.
        ui.webView.requestFocus()
    }

}
