/*
 * Button style: the default, or one showing a given selected text.
 */
package account.ui

sealed class ButtonType {
    data object Default : ButtonType()
    data class SelectedText(val text: String) : ButtonType()
}
