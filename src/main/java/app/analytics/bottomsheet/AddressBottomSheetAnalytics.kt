/*
 * Reports the opening of the address bottom sheet by sending a fixed event name to MapSink.
 */
package app.analytics.bottomsheet

import analytics.AddressAnalytics
import app.mapcall.MapSink

class AddressBottomSheetAnalytics(
    private val analytics: MapSink
) : AddressAnalytics {

    override fun openAddressBottomSheet() {
        analytics.send("open_address_bottom_sheet")
    }

    private companion object
}
