package app.di6

import app.analytics.bottomsheet.AddressBottomSheetAnalytics
import app.analytics.sheets.AddLocationAnalytics
import app.meetingroom.AddressBottomSheetViewModel
import layers.LayersViewModel
import di.DiContainer

/** The calendar list the import's destination chooser offers, from the SDK's Koin container. */
fun LayersViewModel.Companion.createViewModel(): LayersViewModel {
    val koin = DiContainer.koinApplication.koin
    return LayersViewModel(koin.get(), koin.get())
}

/** The location sheet's view model, starting from the event's current address (null: none yet). */
internal fun AddressBottomSheetViewModel.Companion.create(address: String?): AddressBottomSheetViewModel {
    val koin = DiContainer.koinApplication.koin
    return AddressBottomSheetViewModel(
        AddressBottomSheetAnalytics(koin.get()),
        koin.get(),
        address,
        AddLocationAnalytics(koin.get()),
    )
}
