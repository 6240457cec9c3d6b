package com.yandex.passport.internal.ui.router

/**
 * A screen the router sends the user to, under the name the usage diary records it by.
 */
internal interface RoadSign {
    val value: String
}
