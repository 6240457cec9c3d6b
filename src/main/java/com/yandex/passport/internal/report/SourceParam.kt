/*
 * Maps each UpgradeSource to a fixed lowercase label for "source". The when has no else, so adding
 * a source fails to compile until it is given a label.
 */
package com.yandex.passport.internal.report

import com.yandex.passport.internal.upgrader.UpgradeSource

internal class SourceParam(source: UpgradeSource) : ReportParameter {
    override val name = "source"
    override val value = when (source) {
        UpgradeSource.REGULAR -> "regular"
        UpgradeSource.RELEVANCE -> "relevance"
        UpgradeSource.REQUEST -> "request"
    }
    override val isEnabled get() = super.isEnabled
}
