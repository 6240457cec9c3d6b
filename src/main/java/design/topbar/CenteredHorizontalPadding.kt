package design.topbar

/**
 * Pairs an Int padding with the SwipeAnchor it belongs to.
 */
data class DsTopBarCenteredHorizontalPadding(
    val padding: Int,
    val type: SwipeAnchor
)
