package com.yandex.passport.internal.ui.sloth.webcard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.yandex.passport.common.ui.lang.UiLanguageProvider
import com.yandex.passport.internal.push.NotificationHelper
import com.yandex.passport.internal.report.reporters.PushReporter
import com.yandex.passport.internal.sloth.performers.webcard.WebCardEventSender
import com.yandex.passport.internal.usecase.AuthSessionUseCase
import com.yandex.passport.internal.usecase.SelectPictureChallengeUseCase

/**
 * The web card screen's view model (the graph's [WebCardExternalDeps.getViewModelFactory]): the
 * card's input params, the factory of its sloth session and the services the card's page works
 * with (push notifications and their reports, the account's web session, the UI language, the
 * card's events from its commands, the picture challenge of a sign-in push). Its screen is not
 * written yet, so it holds them for the screen to come.
 */
internal class WebCardViewModel(
    val inputParams: InputParams,
    val sessionFactory: WebCardFactory,
    val notificationHelper: NotificationHelper,
    val authSessionUseCase: AuthSessionUseCase,
    val uiLanguageProvider: UiLanguageProvider,
    val eventSender: WebCardEventSender,
    val pushReporter: PushReporter,
    val selectPictureUseCase: SelectPictureChallengeUseCase,
) : ViewModel() {

    /** Builds the card's view model from the graph's parts, in the order the graph passes them. */
    class Factory(
        private val inputParams: InputParams,
        private val sessionFactory: WebCardFactory,
        private val notificationHelper: NotificationHelper,
        private val authSessionUseCase: AuthSessionUseCase,
        private val uiLanguageProvider: UiLanguageProvider,
        private val eventSender: WebCardEventSender,
        private val pushReporter: PushReporter,
        private val selectPictureUseCase: SelectPictureChallengeUseCase,
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = WebCardViewModel(
            inputParams,
            sessionFactory,
            notificationHelper,
            authSessionUseCase,
            uiLanguageProvider,
            eventSender,
            pushReporter,
            selectPictureUseCase,
        ) as T
    }
}
