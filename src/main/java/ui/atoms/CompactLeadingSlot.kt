package ui.atoms

/** The start slot of a compact list item; it takes the same slots as a regular one. */
class CompactLeadingSlot(val slot: StartSlot)
