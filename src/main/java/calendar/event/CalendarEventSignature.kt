/*
 * Identifies one stored event instance by its ids, sync status, timing and sequence number. equals
 * and hashCode both cover all eight constructor fields in the same way, so signatures can serve as
 * keys in hash maps and sets. The private isAllDay, startTs and endTs fields still count toward
 * equality even though callers cannot read them.
 */
package calendar.event

class CalendarEventSignature(
    val realId: Long,
    val instanceStartTsAsId: Long,
    val externalId: String?,
    val syncStatus: CalendarEvent.SyncStatus,
    private val isAllDay: Boolean?,
    private val startTs: Long,
    private val endTs: Long,
    val sequence: Long,
) {
    override fun equals(other: Any?): Boolean {
        // A reference match skips the field-by-field comparison.
        if (this === other) return true
        if (other !is CalendarEventSignature) return false

        if (realId != other.realId) return false
        if (instanceStartTsAsId != other.instanceStartTsAsId) return false
        if (externalId != other.externalId) return false
        if (syncStatus != other.syncStatus) return false
        if (isAllDay != other.isAllDay) return false
        if (startTs != other.startTs) return false
        if (endTs != other.endTs) return false
        if (sequence != other.sequence) return false

        return true
    }

    override fun hashCode(): Int {
        var result = realId.hashCode()
        result = 31 * result + instanceStartTsAsId.hashCode()
        // A null externalId or isAllDay hashes as 0. This matches equals, where two nulls compare
        // equal.
        result = 31 * result + (externalId?.hashCode() ?: 0)
        result = 31 * result + syncStatus.hashCode()
        result = 31 * result + (isAllDay?.hashCode() ?: 0)
        result = 31 * result + startTs.hashCode()
        result = 31 * result + endTs.hashCode()
        result = 31 * result + sequence.hashCode()
        return result
    }

    override fun toString(): String {
        return "CalendarEventSignature(realId=$realId, instanceStartTsAsId=$instanceStartTsAsId, externalId=$externalId, syncStatus=$syncStatus, isAllDay=$isAllDay, startTs=$startTs, endTs=$endTs, sequence=$sequence)"
    }
}
