package com.yandex.passport.sloth.ui.dependencies

import androidx.annotation.ColorRes

/**
 * The background behind a sloth screen: the theme's own, or a colour resource the host gave.
 */
sealed interface SlothBackground {
    object Default : SlothBackground

    data class SlothBackgroundColor(@ColorRes val backgroundRes: Int) : SlothBackground
}
