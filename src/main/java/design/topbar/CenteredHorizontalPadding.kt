package design.topbar

/**
 * Pairs an Int padding with the SwipeAnchor it belongs to.
 */
data class DsTopBarCenteredHorizontalPadding(
    val padding: Int,
    val type: SwipeAnchor
) {
    val offset: Int get() = padding
    val anchor: SwipeAnchor get() = type
}

/** The shift a centred title takes toward the narrower slot group. */
typealias TitleShift = DsTopBarCenteredHorizontalPadding
