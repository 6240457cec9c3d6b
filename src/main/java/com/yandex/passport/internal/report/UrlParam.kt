/*
 * Reports a Uri under "url" as the urlString produced by UrlUtils.from. The private constructor
 * means callers must pass a Uri.
 */
package com.yandex.passport.internal.report

import android.net.Uri
import com.yandex.passport.common.url.UrlUtils

class UrlParam private constructor(url: String) : ReportParameter {

    constructor(uri: Uri) : this(UrlUtils.from(uri).urlString)

    override val name = "url"
    override val value = url
    override val isEnabled get() = super.isEnabled
}
