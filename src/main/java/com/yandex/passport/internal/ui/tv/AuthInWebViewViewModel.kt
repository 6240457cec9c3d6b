package com.yandex.passport.internal.ui.tv

import androidx.lifecycle.ViewModel
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase

/**
 * The view model of a sign-in made in a web view (as on a TV), which authorizes the account by the
 * cookie the web page leaves. No screen of the tree shows it yet; it holds what the graph gives it.
 */
internal class AuthInWebViewViewModel(
    private val authByCookieUseCase: AuthByCookieUseCase,
    private val eventReporter: EventReporter,
) : ViewModel()
