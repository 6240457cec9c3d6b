/*
 * Serializable calendar mark: a required id plus optional name, color, default flag and display
 * order, with equality, hashing and text form written over all five fields.
 */
package app.calendar.marks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A fixed serial name keeps the encoded type name independent of this class name.
 */
@Serializable
@SerialName("com.yandex.calendar.calendarShared.api.model.marks.MarkDTO")
data class Mark(
        val id: Long,
        val name: String? = null,
        val color: String? = null,
        val isDefault: Boolean? = null,
        val displayOrder: Int? = null
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Mark) return false

        if (this.id != other.id) return false
        if (this.name != other.name) return false
        if (this.color != other.color) return false
        if (this.isDefault != other.isDefault) return false
        if (this.displayOrder != other.displayOrder) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // A null field hashes as 0, so id 5 with every other field null gives 155, then 4805, then
        // 148955, then 4617605.
        result = 31 * result + name.hashCode()
        result = 31 * result + color.hashCode()
        result = 31 * result + isDefault.hashCode()
        result = 31 * result + displayOrder.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints MarkDTO, not the class name.
        return "MarkDTO(id=$id, name=$name, color=$color, isDefault=$isDefault, displayOrder=$displayOrder)"
    }
}
