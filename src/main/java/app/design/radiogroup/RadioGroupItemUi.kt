/*
 * Pairs a row title with a payload that is returned on selection.
 */
package app.design.radiogroup

data class RadioGroupItemUi(
    val title: String,
    val payload: Any?
)
