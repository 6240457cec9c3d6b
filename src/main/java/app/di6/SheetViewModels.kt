package app.di6

import layers.LayersViewModel
import di.DiContainer

/** The calendar list the import's destination chooser offers, from the SDK's Koin container. */
fun LayersViewModel.Companion.createViewModel(): LayersViewModel {
    val koin = DiContainer.koinApplication.koin
    return LayersViewModel(koin.get(), koin.get())
}
