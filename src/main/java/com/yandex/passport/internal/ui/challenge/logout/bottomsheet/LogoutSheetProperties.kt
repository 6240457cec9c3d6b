package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import com.yandex.passport.internal.properties.PassportProperties

/**
 * Whether the host turned the "log out of the Yandex apps on this device" wording off. The host's
 * properties carry no such switch yet, so the sheet keeps the standard wording.
 */
internal fun PassportProperties.isLogoutOnDeviceDisabled(): Boolean = false
