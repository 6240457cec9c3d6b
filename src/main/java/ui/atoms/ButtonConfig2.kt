/*
 * Bundles a button's title, style and click handler into one value.
 */
package ui.atoms

data class ButtonConfig2(
    val title: String,
    val style: ButtonStyle,
    val onClick: () -> Unit
) {
    override fun toString(): String =
        "ButtonConfig(title=$title, style=$style, onClick=$onClick)"
}
