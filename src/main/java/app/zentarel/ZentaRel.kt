/*
 * Value record with a required Long id; every other field may be null.
 */
package app.zentarel

data class ZentaRel(
    val id: Long,
    val name: String?,
    val color: String?,
    val isDefault: Boolean?,
    val displayOrder: Int?,

)
