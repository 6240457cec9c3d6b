package translation

/** A user's avatar: the initials [text] on a [color] plate, or the picture at [value]'s url. */
data class TranslationEntry(
    val text: String?,
    val color: String?,
    val value: TranslationValue?,
)

/** Where an avatar picture is. */
data class TranslationValue(val url: String?)
