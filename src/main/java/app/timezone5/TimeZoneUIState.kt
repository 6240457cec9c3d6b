/*
 * Pairs a zone id with its display name, and only the name is readable.
 */
package app.timezone5

public data class TimeZoneUIState(
  private val tzId: String,
  private val tzName: String
) {

  public fun getTzName(): String = tzName
}
