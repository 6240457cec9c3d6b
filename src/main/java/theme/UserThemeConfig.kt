package theme

/** Chooses the user colour a DesignSystem.userTheme block draws with. */
interface UserThemeConfig {
    val userTheme: EventListItems
}
