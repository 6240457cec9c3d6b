package com.yandex.passport.internal.ui.domik

/**
 * The sign-in form's state, made anew for each form by the form's graph (DomikStateFactory); no
 * caller reads a member of it.
 */
class DomikState
