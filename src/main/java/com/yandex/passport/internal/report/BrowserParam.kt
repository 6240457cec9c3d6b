/*
 * Reports a known browser under the key "browser", using its package name as the value.
 */
package com.yandex.passport.internal.report

import com.yandex.passport.internal.ui.browser.ExternalBrowser.KnownBrowser

internal class BrowserParam(browser: KnownBrowser) : ReportParameter {
    override val name = "browser"
    override val value = browser.packageName
}
