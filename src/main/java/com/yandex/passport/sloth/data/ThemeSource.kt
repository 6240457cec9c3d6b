package com.yandex.passport.sloth.data

/**
 * Has one abstract member, the theme a variant's page is shown in.
 */
interface ThemeSource {
    val theme: ThemeMode
}
