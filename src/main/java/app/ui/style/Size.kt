/*
 * A sealed set of size choices: wrap content, a fixed dp value, match parent or fill.
 */
package app.ui.style

sealed class Size {
    object WrapContent : Size()
    class FixedSize(val dp: Float) : Size()
    object MatchParent : Size()
    object Fill : Size()
}
