package com.yandex.passport.internal.ui.bouncer.roundabout.items

/** The social network a social account signs in with, as the account list shows it. */
enum class SocialProvider {
    VKONTAKTE,
    FACEBOOK,
    TWITTER,
    ODNOKLASSNIKI,
    MAILRU,
    GOOGLE,
    ESIA,
}
