package analytics

/**
 * Analytics of the address bottom sheet.
 */
interface AddressAnalytics {
    fun openAddressBottomSheet()
}
