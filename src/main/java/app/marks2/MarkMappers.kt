package app.marks2

import app.calendar.marks.Mark
import app.zentarel.ZentaRel

/** A stored mark as the marks endpoints take it. */
internal fun toMark(mark: ZentaRel): Mark = Mark(mark.id, mark.name, mark.color, mark.isDefault, mark.displayOrder)

/** A mark from the marks endpoints as the app stores it. */
internal fun Mark.toZentaRel(): ZentaRel = ZentaRel(id, name, color, isDefault, displayOrder)
