/*
 * Each start() call runs the upgrade launch use case in the model's scope and turns its outcome
 * into one event. Success becomes web-flow parameters, built from the returned URL and the extras'
 * uid and theme. Failure becomes an error event carrying the throwable. The screen collects
 * events() and acts on each event.
 */
package com.yandex.passport.internal.ui.account_upgrade

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.yandex.passport.common.properties.AuthProperties
import com.yandex.passport.internal.sloth.toCommonEnvironment
import com.yandex.passport.internal.sloth.toThemeMode
import com.yandex.passport.internal.upgrader.UpgradeLaunchUseCase
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.data.SlothVariant
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The upgrade screen's model: asks for the account's upgrade page and tells the screen to open it
 * in the web flow, or to end with the error.
 */
internal class AccountUpgradeViewModel(
    private val upgradeLaunchUseCase: UpgradeLaunchUseCase
) : ViewModel() {

    /** Buffered, so an event sent before the screen collects is still delivered, once. */
    private val events = Channel<EventItem>(Channel.BUFFERED)

    /**
     * receiveAsFlow hands each queued event to only one collector, so a screen that collects again
     * does not get an event that was already consumed.
     */
    fun events(): Flow<EventItem> = events.receiveAsFlow()

    fun start(config: UpgraderExtras) {
        viewModelScope.launch {
            // The use case's value is itself a Result. A success passes that inner Result through
            // unchanged, and an outer failure becomes Result.failure, so both levels fold into one
            // Result.
            val result = upgradeLaunchUseCase.execute(UpgradeLaunchUseCase.Params(config))
                .fold({ it }, { Result.failure(it) })
            events.send(
                result.fold(
                    { launch ->
                        EventItem.Launch(
                            SlothParams(
                                variant = SlothVariant.AccountUpgrade(
                                    url = launch.url.value,
                                    uid = config.uid,
                                    theme = config.theme.toThemeMode()
                                ),
                                environment = config.uid.environment.toCommonEnvironment(),
                                properties = AuthProperties(true)
                            )
                        )
                    },
                    { EventItem.Error(it) }
                )
            )
        }
    }

    sealed class EventItem {
        class Launch(val params: SlothParams) : EventItem()
        class Error(val throwable: Throwable) : EventItem()
    }
}
