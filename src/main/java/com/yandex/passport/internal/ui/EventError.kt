package com.yandex.passport.internal.ui

/** The sign-in form's screens name the error they show (DomikError) EventError too. */
typealias EventError = DomikError
