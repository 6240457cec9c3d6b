/*
 * Keeps the bouncer screen's activity, timing report and property objects, returns them through
 * getters, and builds web-view header settings from a given set of login properties.
 */
package com.yandex.passport.internal.ui.bouncer

import android.app.Activity
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.properties.ProgressProperties
import com.yandex.passport.internal.report.TimedReport
import com.yandex.passport.internal.ui.sloth.SlothWebViewSettings
import com.yandex.passport.sloth.ui.dependencies.Headers2
import androidx.activity.ComponentActivity

internal class BouncerDependencies2(
    private val bouncerActivity: BouncerActivity,
    private val timeTracker: TimedReport,
    private val loginProperties: LoginProperties,
    private val passportProperties: PassportProperties,
    private val progressProperties: ProgressProperties
) {
    /**
     * This getter, getBouncerActivity and getActivityHost all return the same bouncerActivity
     * instance, each under a different type, so callers get the type they need without a cast.
     */
    fun getActivity(): Activity = bouncerActivity

    fun getBouncerActivity(): BouncerActivity = bouncerActivity

    fun getActivityHost(): ComponentActivity = bouncerActivity

    fun getLoginProperties(): LoginProperties = loginProperties

    fun getProgressProperties(): ProgressProperties = progressProperties

    fun getTimeTracker(): TimedReport = timeTracker

    /**
     * Reads headers from the loginProperties argument, which shadows the constructor field, and
     * builds a new SlothWebViewSettings on each call.
     */
    fun createSlothDependencies(loginProperties: LoginProperties): Headers2 {
        return SlothWebViewSettings(
            loginProperties.headers
        )
    }
}
