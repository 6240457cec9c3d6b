/*
 * Immutable row value for the ZentaRel table, where only id is required.
 */
package app.calendar3

data class ZentaRel(
  val id: Long,
  val name: String?,
  val color: String?,
  val isDefault: Boolean?,
  val displayOrder: Long?,
) {
  override fun toString(): String =
      "ZentaRel(id=$id, name=$name, color=$color, is_default=$isDefault, display_order=$displayOrder)"
}
