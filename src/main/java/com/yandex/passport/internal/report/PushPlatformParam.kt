/*
 * Maps each push platform enum value to a fixed lowercase string, reported under the key
 * "push_platform".
 */
package com.yandex.passport.internal.report

import com.yandex.passport.api.PushPlatform

internal class PushPlatformParam(platform: PushPlatform) : ReportParameter {
    override val name = "push_platform"
    override val value = when (platform) {
        PushPlatform.FCM -> "fcm"
        PushPlatform.HMS -> "hms"
        PushPlatform.RuStore -> "rustore"
    }
}
