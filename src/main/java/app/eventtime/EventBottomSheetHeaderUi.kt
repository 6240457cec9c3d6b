/*
 * Immutable visibility flags for the event bottom sheet header, plus whether saving is enabled;
 * every flag defaults to false.
 */
package app.eventtime

data class EventBottomSheetHeaderUi(
    val isSaveButtonVisible: Boolean = false,
    val isEditButtonVisible: Boolean = false,
    val isDeleteButtonVisible: Boolean = false,
    val isSettingsButtonVisible: Boolean = false,
    val syncStatusFailVisible: Boolean = false,

    val isSaveButtonEnabled: Boolean = false,

    val isCopyLinkVisible: Boolean = false,
    val isWriteToUserVisible: Boolean = false,
    val isCopyLinkButtonVisible: Boolean = false,
    val isCalendarDetachButtonVisible: Boolean = false,
) {
    companion object {
        /**
         * Preset that shows and enables only the save button; copy() can switch other flags on.
         */
        val DEFAULT: EventBottomSheetHeaderUi = EventBottomSheetHeaderUi(
            isSaveButtonVisible = true,
            isSaveButtonEnabled = true,
        )
    }
}
