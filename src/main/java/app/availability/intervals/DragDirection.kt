package app.availability.intervals

/** Where a drag of the frame or a handle has reached: near the left or right edge (the graph scrolls on), or neither. */
enum class DragDirection { LEFT, RIGHT, NONE }

/** What is being dragged: the whole frame or one of its handles. */
enum class HandleKind { Frame, LeftHandle, RightHandle }

/** A drag of [px] pixels in hours, at [pxPerHour] pixels an hour. */
internal fun toSlotUnits(px: Float, pxPerHour: Int): Float = px / pxPerHour
