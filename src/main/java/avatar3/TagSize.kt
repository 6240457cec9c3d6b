package avatar3

/** Tag sizes, smallest first. */
enum class TagSize {
    Xs,
    Sm,
    Md,
}
