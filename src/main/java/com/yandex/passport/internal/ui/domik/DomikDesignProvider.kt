package com.yandex.passport.internal.ui.domik

/**
 * The sign-in form's design, which its screens read from the form's graph: the layout a screen
 * inflates, the theme of its alert dialogs, and how the error text under a form shows.
 */
class DomikDesignProvider(
    val layoutId: Int,
    val dialogTheme: Int,
    val errorTextVisibility: Int,
)
