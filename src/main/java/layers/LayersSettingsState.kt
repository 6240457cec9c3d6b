/*
 * Settings screen state that holds only whether the import-source popup is shown, and it starts
 * hidden.
 */
package layers

data class LayersSettingsState(
    val showImportSourcePopup: Boolean = false
)
