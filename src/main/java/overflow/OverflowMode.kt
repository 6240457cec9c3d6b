package overflow

/** What a list of chips does with the rows that do not fit. */
sealed class OverflowMode {
    /** Shows [maxRows] rows and a "more" chip that calls [onExpand]. */
    data class Expandable(val maxRows: Int, val onExpand: () -> Unit) : OverflowMode()
}
