/*
 * Holds one registration Flavor and eight boolean switches as a value-compared data class; nothing
 * here reads or acts on them.
 */
package com.yandex.passport.sloth.dependencies

import com.yandex.passport.sloth.data.Flavor

data class SlothFlags(
    val registrationType: Flavor,
    val useFastAuthUrlAccountUpgrade: Boolean,
    val useFastAuthUrlPhoneConfirm: Boolean,
    val useFastAuthUrlAuthQr: Boolean,
    val useFastAuthUrlAuthQrWithoutQrSlider: Boolean,
    val useFastAuthUrlWebUrlPush: Boolean,
    val useFastAuthUrlAuthSdk: Boolean,
    val useFastAuthUrlPayUrl: Boolean,
    val clearCookieBeforeAuth: Boolean
)
