package ui.overflow

/** What a tag group does with tags past the first few: [ShowMore] shows [ShowMore.visibleCount] and a "more" tag. */
sealed interface TagOverflow {
    data class ShowMore(val visibleCount: Int, val onMoreClick: () -> Unit) : TagOverflow
}
