package com.yandex.passport.api

/**
 * What the account upgrade screen is opened with; the screen reads its settings from the
 * library's own properties.
 */
interface ColorConverter
