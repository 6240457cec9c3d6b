package com.yandex.passport.internal.features

import com.yandex.passport.internal.flags.AnnouncingFlag
import com.yandex.passport.internal.flags.BooleanFlag
import com.yandex.passport.internal.flags.ExperimentFlagResolver

/**
 * The reporting of the library's events as a whole (the REPORTING flag).
 */
class ReportingFeature(flagRepository: ExperimentFlagResolver) : BaseFeatureFlag(flagRepository) {

    override fun flagKey(): BooleanFlag = AnnouncingFlag.REPORTING

    override fun usesRepository(): Boolean = true

    fun isReportingEnabled(): Boolean = isEnabled
}
