/*
 * Holds a button's id, title and icon, plus optional description, type and compact flag.
 */
package account.ui

data class ButtonModel(
    val id: String,
    val title: String,
    val description: ButtonDescription? = null,
    val icon: IconResource,
    val type: ButtonType = ButtonType.Default,
    val compact: Boolean = true,
)
