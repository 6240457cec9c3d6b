package app.di6

import app.analytics.bottomsheet.AddressBottomSheetAnalytics
import app.analytics.sheets.AddLocationAnalytics
import app.meetingroom.AddressBottomSheetViewModel
import layers.LayersViewModel
import org.koin.core.context.GlobalContext

/** The calendar list the import's destination chooser offers, from the app's Koin container. */
fun LayersViewModel.Companion.createViewModel(): LayersViewModel {
    val koin = GlobalContext.get()
    return LayersViewModel(koin.get(), koin.get())
}

/** The location sheet's view model, starting from the event's current address (null: none yet). */
internal fun AddressBottomSheetViewModel.Companion.create(address: String?): AddressBottomSheetViewModel {
    val koin = GlobalContext.get()
    return AddressBottomSheetViewModel(
        AddressBottomSheetAnalytics(koin.get()),
        koin.get(),
        address,
        AddLocationAnalytics(koin.get()),
    )
}
