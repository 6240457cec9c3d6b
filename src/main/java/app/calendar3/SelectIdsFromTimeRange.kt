/*
 * Immutable row holding ids, sync fields, an all-day flag, start and end timestamps, a sequence
 * and a repetition type.
 */
package app.calendar3

public data class SelectIdsFromTimeRange(
    public val id: Long,
    public val instanceStartTsAsId: Long,
    public val externalId: String?,
    public val syncStatus: String?,
    public val all_day: Boolean?,
    public val startTs: Long,
    public val endTs: Long,
    public val sequence: Long,
    public val repetition_type: String?,
)
