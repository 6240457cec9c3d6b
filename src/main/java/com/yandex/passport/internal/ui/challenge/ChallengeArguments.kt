package com.yandex.passport.internal.ui.challenge

import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.entities.Uid

/** What a challenge screen runs for: the account's uid and the theme of the pages it shows. */
data class ChallengeArguments(val uid: Uid, val theme: PassportTheme)
