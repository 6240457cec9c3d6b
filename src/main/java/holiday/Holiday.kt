package holiday

import days.DayKind
import quanotor.QuanoTor

/**
 * A day off or a working day of a user as the holidays API reports it. [from] and [to] are epoch
 * milliseconds of the local start of the first and last day; [kind] keeps the raw type when it is
 * not a known [DayKind].
 */
data class Holiday(
    val from: Long,
    val userId: String,
    val kind: QuanoTor<DayKind>?,
    val to: Long?,
    val description: String?,
)
