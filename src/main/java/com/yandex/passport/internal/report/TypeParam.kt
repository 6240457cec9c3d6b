/*
 * Maps each UpgradeType to a fixed snake_case label for "type". The when has no else, so adding a
 * type fails to compile until it is given a label.
 */
package com.yandex.passport.internal.report

import com.yandex.passport.internal.upgrader.UpgradeType

internal class TypeParam(type: UpgradeType) : ReportParameter {
    override val name = "type"
    override val value = when (type) {
        UpgradeType.CACHED -> "cached"
        UpgradeType.ACTUAL -> "actual"
        UpgradeType.RELEVANCE_CHECK -> "relevance_check"
    }
    override val isEnabled get() = super.isEnabled
}
