package util

/**
 * Enum constant names (SET, LIST_ITEM_INSERT) as the JSON APIs write them (set, list_item_insert).
 */
object EnumText {
    fun encode(name: String): String = name.lowercase()

    fun decode(text: String): String = text.uppercase()
}
