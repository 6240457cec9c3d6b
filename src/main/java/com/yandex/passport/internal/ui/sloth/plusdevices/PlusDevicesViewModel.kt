/*
 * Builds a sloth session for Plus device management from the given params, starts it on the
 * caller's coroutine context and returns its UI bridge. Two collectors launched in that same
 * context turn session output into integer codes on eventFlow: unbound devices are reported and
 * emitted as -1, and failed actions are reported and emitted as 401 or 1112. The session is closed
 * when the caller's job completes, so it lives exactly as long as the calling coroutine.
 */
package com.yandex.passport.internal.ui.sloth.plusdevices

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.yandex.passport.common.exception.InvalidTokenException
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.Logger
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.sloth.SlothComponents
import com.yandex.passport.sloth.SlothAction
import com.yandex.passport.sloth.SlothEvent
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.data.SlothVariant
import com.yandex.passport.sloth.ui.SlothViewModel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * [ViewModel] для управления устройствами Плюса.
 */
internal class PlusDevicesViewModel : ViewModel(), CoroutineScope {

    /**
     * Has no replay or buffer, so emit suspends until every current collector takes the code, and
     * a code emitted while nothing collects is dropped.
     */
    val eventFlow = MutableSharedFlow<Int>()

    /**
     * Launches made through this object use viewModelScope, but startCollecting does not rely on
     * it.
     */
    override val coroutineContext: CoroutineContext
        get() = viewModelScope.coroutineContext

    suspend fun startCollecting(params: SlothParams): SlothViewModel? {
        // Null when the params carry another variant, and that null is still passed to the
        // reporter calls below.
        val variant = params.variant as? SlothVariant.ManagingPlusDevices
        val globalComponent = PassportDi.getPassportProcessGlobalComponent()
        val component = SlothComponents.builder()
            .setData(params)
            .setOtherDependencies(globalComponent.slothStandalonePerformConfiguration.getSlothDependencies())
            .setDependencies(globalComponent.slothDependenciesFactory.createDependencies())
            .build()
        val slothSession = component.component()
        // Context of the calling coroutine, not the ViewModel scope
        val context = currentCoroutineContext()
        slothSession.startWithContext(context)
        val uiBridge = slothSession.uiBridge
        val events = uiBridge.events
        // Runs in the caller's context rather than viewModelScope, so this collector is cancelled
        // together with the calling job.
        CoroutineScope(context).launch {
            events.collect { event ->
                if (Logger.isEnabled()) {
                    Logger.log(LogLevel.DEBUG, null, "New event: $event")
                }
                if (event is SlothEvent.DeviceUnbinded) {
                    globalComponent.managingPlusDevicesReporter.reportDevice(variant, event.deviceId)
                    eventFlow.emit(-1)
                }
            }
        }
        val requests = slothSession.eventFlow
        CoroutineScope(context).launch {
            requests.collect { request ->
                if (Logger.isEnabled()) {
                    Logger.log(LogLevel.DEBUG, null, "New request: $request")
                }
                when (request) {
                    is SlothAction.Failed -> {
                        globalComponent.managingPlusDevicesReporter.reportAccount(variant, request.tag)
                        // InvalidTokenException maps to 401, and any other throwable maps to 1112.
                        eventFlow.emit(with(request.throwable) {
                            if (this is InvalidTokenException) {
                                401
                            } else {
                                1112
                            }
                        })
                    }
                    else -> Unit
                }
            }
        }

        // Closes the session whether the caller's job ends normally or is cancelled.
        context[Job]?.invokeOnCompletion { slothSession.close() }

        return uiBridge
    }
}
