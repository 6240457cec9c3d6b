/*
 * Turns UI wishes into a single stream of view states for managing Plus devices. Each wish is
 * handled in a coroutine on viewModelScope. A TryAddPlusDevice wish first calls the add-device use
 * case. Only a first request whose limit is not exceeded goes on to look up a location id. A
 * ShowManagingPlusDevices wish skips straight to that lookup. A successful lookup becomes a Sloth
 * screen state, and every failure becomes an ErrorState with a numeric code.
 */
package com.yandex.passport.internal.ui.sloth.plusdevices

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.common.exception.InvalidTokenException
import com.yandex.passport.common.properties.AuthProperties
import com.yandex.passport.data.exceptions.EmptyResultException
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.entities.toUid
import com.yandex.passport.internal.properties.ManagingPlusDevicesProperties
import com.yandex.passport.internal.sloth.toCommonEnvironment
import com.yandex.passport.internal.sloth.toThemeMode
import com.yandex.passport.internal.usecase.TryAddPlusDeviceUseCase
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.data.SlothVariant
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class ManagingPlusDevicesViewModel : ViewModel() {

    companion object {
        sealed class Wish {
            data class TryAddPlusDevice(
                val isFirstRequest: Boolean,
                val properties: ManagingPlusDevicesProperties
            ) : Wish()

            data class ShowManagingPlusDevices(val properties: ManagingPlusDevicesProperties) : Wish()
        }

        sealed class ViewState {
            object IdleState : ViewState()
            object LoadingState : ViewState()
            data class ShowManagingPlusDevicesSloth(val params: SlothParams) : ViewState()
            /**
             * The code is -1 for an exceeded limit. Otherwise it comes from mapErrorCode or the
             * fixed 1112 for a repeated request.
             */
            class ErrorState(val code: Int) : ViewState()
        }
    }

    private val passportComponent: PassportProcessGlobalComponent = PassportDi.getPassportProcessGlobalComponent()
    private val tryAddPlusDeviceUseCase = passportComponent.tryAddPlusDeviceUseCase
    private val getLocationIdUseCase = passportComponent.getLocationIdUseCase

    /**
     * Starts Idle, and every result path of both wishes emits into this one flow.
     */
    val state = MutableStateFlow<ViewState>(ViewState.IdleState)

    // Maps a failure to the error code reported to the UI
    private fun mapErrorCode(error: Throwable) = when (error) {
        is EmptyResultException -> 1111
        is InvalidTokenException, is AccountNotFoundException -> 401
        else -> 1112
    }

    /**
     * Reached either directly from a ShowManagingPlusDevices wish or after a successful first add
     * attempt. It does not emit LoadingState itself.
     */
    private suspend fun tryAddPlusDevice(properties: ManagingPlusDevicesProperties) {
        getLocationIdUseCase.execute(properties.uid).apply {
            if (isSuccess) {
                // getOrThrow cannot throw here because isSuccess was checked. The location id is
                // converted to Long for the Sloth variant.
                val locationId = getOrThrow().toLong()

                val params = SlothParams(
                    variant = SlothVariant.ManagingPlusDevices(
                        uid = properties.uid,
                        locationId = locationId,
                        theme = properties.theme.toThemeMode(),
                        service = properties.service,
                        brand = properties.brand,
                    ),
                    environment = properties.uid.environment.toCommonEnvironment(),
                    properties = AuthProperties(),
                )

                state.emit(ViewState.ShowManagingPlusDevicesSloth(params = params))
            }
            // For a successful result exceptionOrNull is null, so exactly one state is emitted per
            // lookup.
            exceptionOrNull()?.let { exception ->
                state.emit(ViewState.ErrorState(mapErrorCode(exception)))
            }
        }
    }

    private fun loadPlusDevices(
        isFirstRequest: Boolean,
        properties: ManagingPlusDevicesProperties
    ) {
        // Launches its own coroutine, so the coroutine started by handleWish returns at once and
        // this work runs independently.
        viewModelScope.launch {
            // LoadingState is emitted before the use case runs, so collectors see progress first.
            state.emit(ViewState.LoadingState)
            val params = TryAddPlusDeviceUseCase.TryAddPlusDeviceParams(
                uid = properties.uid.toUid(),
                service = properties.service,
                brand = properties.brand,
                mode = "managing_plus_devices",
            )
            tryAddPlusDeviceUseCase.execute(params).apply {
                if (isSuccess) {
                    // A true value from the use case means the device limit is exceeded.
                    val isLimitExceeded = getOrThrow()
                    if (isLimitExceeded) {
                        // -1 signals that the device limit is exceeded
                        state.emit(ViewState.ErrorState(-1))
                    } else {
                        // With the limit not exceeded, a first request continues to the Sloth
                        // screen. A later request with the same outcome ends with ErrorState(1112)
                        // instead.
                        if (isFirstRequest) {
                            tryAddPlusDevice(properties = properties)
                        } else {
                            state.emit(ViewState.ErrorState(1112))
                        }
                    }
                }
                // A failed use case skips the branches above and maps its exception. For example,
                // InvalidTokenException gives 401.
                exceptionOrNull()?.let { exception ->
                    state.emit(ViewState.ErrorState(mapErrorCode(exception)))
                }
            }
        }
    }

    fun handleWish(wish: Wish) {
        viewModelScope.launch {
            when (wish) {
                is Wish.ShowManagingPlusDevices -> tryAddPlusDevice(wish.properties)
                is Wish.TryAddPlusDevice -> {
                    loadPlusDevices(
                        isFirstRequest = wish.isFirstRequest,
                        properties = wish.properties
                    )
                }
            }
        }
    }
}
