package design.fab

import A0.d_2

/**
 * Sealed, so the when in fab must gain a branch for every new subtype.
 */
public sealed interface ButtonType {
    public class Text(public val text: String, public val icon: d_2? = null) : ButtonType
}
