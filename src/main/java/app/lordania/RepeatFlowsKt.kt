/*
 * Builds a RepeatFlowFactory from the Koin container. For each screen view model and optional
 * repetition, it derives repetition, start-time and time-zone flows from the screen state. It
 * passes them, along with Koin-resolved use cases and the screen's viewModelScope, to a new
 * RepeatViewModel.
 */
package app.lordania

import androidx.lifecycle.viewModelScope
import app.usersync.SettingsSyncViewModel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import org.koin.core.Koin

fun Koin.toFlowFactory(): RepeatFlowFactory {
	return RepeatFlowFactory { viewModel, repeat ->
		val screenState = viewModel.screenStateFlow

		// A non-null repeat argument overrides the event's stored repetition, and
		// distinctUntilChanged drops consecutive equal values.
		val repetitionOriginalOptionFlow = screenState.map { state ->
			repeat ?: state.ready?.event?.repetition
		}.distinctUntilChanged()

		val repetitionDefaultDayOfWeekFlow =
			screenState.mapNotNull { screenState -> screenState.ready?.timeRange?.startTime }

		val userTimeZoneFlow = combine(screenState, get<SettingsSyncViewModel>().mergedTimeZone) { screenState, userTimeZone ->
			screenState.ready?.timeRange?.userTimeZone ?: userTimeZone
		}

		RepeatViewModel(
			systemRepetition = repetitionOriginalOptionFlow,
			startTime = repetitionDefaultDayOfWeekFlow,
			timeZone = userTimeZoneFlow,
			viewModelScope = viewModel.viewModelScope,
			getRepeatDescriptionUseCase = get(),
			translationsUseCase = get(),
			reportUseCase = get(),
		)
	}
}
