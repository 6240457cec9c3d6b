/*
 * Assigns the sheet's two lateinit dependencies, one static setter each, so the sheet's fields are
 * set from outside its class.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import com.yandex.passport.internal.flags.ExperimentFlagResolver
import com.yandex.passport.internal.report.reporters.LogoutReporter

/** Sets the log-out sheet's injected members. */
internal object LogoutBottomSheetActivityInjector {

    /**
     * JvmStatic lets Java code call the setters on the class itself without going through
     * INSTANCE.
     */
    @JvmStatic
    fun injectExperimentFlagResolver(instance: LogoutBottomSheetActivity, experimentFlagResolver: ExperimentFlagResolver) {
        instance.experimentFlagResolver = experimentFlagResolver
    }

    @JvmStatic
    fun injectLogoutReporter(instance: LogoutBottomSheetActivity, logoutReporter: LogoutReporter) {
        instance.logoutReporter = logoutReporter
    }
}
