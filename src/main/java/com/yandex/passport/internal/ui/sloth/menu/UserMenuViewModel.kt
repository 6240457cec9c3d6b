/*
 * Starts a user-menu sloth session and relays its output into three shared flows that UI code can
 * collect. startSloth builds session parameters from the menu properties and the optional current
 * account, and assembles the component from process-wide dependencies. It then launches collectors
 * in the caller's coroutine context that forward user-menu events, session events and session
 * states. The session closes when the calling coroutine's job completes, so the caller's lifetime
 * bounds both the session and its collectors.
 */
package com.yandex.passport.internal.ui.sloth.menu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.Logger
import com.yandex.passport.common.properties.AuthProperties
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.properties.UserMenuProperties
import com.yandex.passport.internal.sloth.performers.usermenu.UserMenuEvent
import com.yandex.passport.internal.sloth.toCommonEnvironment
import com.yandex.passport.internal.sloth.toThemeMode
import com.yandex.passport.sloth.ActionMarker
import com.yandex.passport.sloth.SlothAction
import com.yandex.passport.sloth.SlothComponents
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.data.SlothVariant
import com.yandex.passport.sloth.ui.SlothViewModel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

internal class UserMenuViewModel : ViewModel(), CoroutineScope {
    /**
     * A replay of one hands the latest value to a collector that subscribes after it was emitted,
     * and results below does the same.
     */
    val commandRequests = MutableSharedFlow<SlothAction>(1)
    val results = MutableSharedFlow<ActionMarker>(1)
    /**
     * This flow has no replay or buffer, so emit waits until every current subscriber takes the
     * event, and events sent while nobody collects are dropped.
     */
    val userMenuEvents = MutableSharedFlow<UserMenuEvent>()

    /**
     * Ties this scope to viewModelScope, so its coroutines are cancelled when the ViewModel is
     * cleared.
     */
    override val coroutineContext: CoroutineContext
        get() = viewModelScope.coroutineContext

    suspend fun startSloth(properties: UserMenuProperties, currentAccount: MasterAccount?): SlothViewModel {
        val passportProcessDi = PassportDi.getPassportProcessGlobalComponent()

        // uid and locationId stay null when no current account is passed.
        val params = SlothParams(
            variant = SlothVariant.UserMenu(
                theme = properties.theme.toThemeMode(),
                customWebParams = properties.customWebParams,
                uid = currentAccount?.uid,
                locationId = currentAccount?.locationId,
            ),
            environment = properties.environment.toCommonEnvironment(),
            properties = AuthProperties(),
        )
        val session = SlothComponents.builder()
            .setData(params)
            .setOtherDependencies(passportProcessDi.slothUserMenuPerformConfiguration.createDependencies())
            .setDependencies(passportProcessDi.slothDependenciesFactory.createDependencies())
            .build()
            .component()

        val eventsReceiver = passportProcessDi.userMenuEventSender.flow
        // Built from the caller's context rather than viewModelScope, so this collector is a child
        // of the calling job and stops when that coroutine is cancelled.
        val scope = CoroutineScope(currentCoroutineContext())
        scope.launch {
            eventsReceiver.collect { r ->
                if (Logger.isEnabled()) {
                    Logger.log(LogLevel.DEBUG, null, "New user menu event: $r")
                }
                userMenuEvents.emit(r)
            }
        }
        session.startWithContext(currentCoroutineContext())
        val eventFlow = session.eventFlow
        CoroutineScope(currentCoroutineContext())
            .launch { eventFlow.collect { r ->
                if (Logger.isEnabled()) {
                    Logger.log(LogLevel.DEBUG, null, "New sloth commandRequest: $r")
                }
                commandRequests.emit(r)
            }
        }
        val stateFlow = session.stateFlow
        CoroutineScope(currentCoroutineContext())
            .launch { stateFlow.collect { r ->
                if (Logger.isEnabled()) {
                    Logger.log(LogLevel.DEBUG, null, "New sloth result: $r")
                }
                results.emit(r)
            }
        }
        // The session lives as long as the calling coroutine.
        currentCoroutineContext()[Job]?.invokeOnCompletion { session.close() }
        // The caller hands this bridge to the UI, and the session behind it is closed once the
        // calling coroutine finishes.
        return session.uiBridge
    }
}
