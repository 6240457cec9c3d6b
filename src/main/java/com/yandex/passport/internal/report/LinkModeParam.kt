/*
 * Reports a link path under "link_mode", taking its path property as the value rather than its
 * toString.
 */
package com.yandex.passport.internal.report

import com.yandex.passport.internal.links.LinkPath

internal class LinkModeParam(linkMode: LinkPath) : ReportParameter {
    override val name = "link_mode"
    override val value = linkMode.path
    override val isEnabled get() = super.isEnabled
}
