/*
 * Builds a MeetingRoomViewModel from the event-edit host view model and a repetitions holder, both
 * passed to the factory lambda. Koin supplies the use cases and the toast service.
 */
package app.di2

import androidx.lifecycle.viewModelScope
import app.meetingroom2.LocationBlockInput
import app.meetingroom2.MeetingRoomViewModel
import app.meetingroom2.MeetingRoomViewModelFactory
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import org.koin.core.Koin

/**
 * The host's screen state is mapped to LocationBlockInput and made a StateFlow in the host's
 * scope, started eagerly. Its initial value is LocationBlockInput(null), so readers see a value
 * before the first state arrives.
 */
fun Koin.meetingRoomFactory(): MeetingRoomViewModelFactory = MeetingRoomViewModelFactory { eventEdit, repeat ->
    MeetingRoomViewModel(
        viewModelScope = eventEdit.viewModelScope,
        reserveMeetingRoomsUseCase = get(),
        cancelReserveMeetingRoomsUseCase = get(),
        reportMeetingRoomUseCase = get(),
        toastService = get(),
        translationsUseCase = get(),
        inputFlow = eventEdit.screenStateFlow
            .map { LocationBlockInput(it.ready) }
            .stateIn(eventEdit.viewModelScope, SharingStarted.Eagerly, LocationBlockInput(null)),
        repetitionsHolder = repeat,
        userConfigUseCase = get()
    )
}
