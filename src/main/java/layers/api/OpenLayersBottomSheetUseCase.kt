package layers.api

/**
 * Reports the opening of the layers bottom sheet.
 */
interface OpenLayersBottomSheetUseCase {
    fun openBottomSheet()
}
