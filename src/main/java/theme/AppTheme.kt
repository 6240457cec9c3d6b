package theme

/** The design system, under the name the app's sheets and screens read its tokens by. */
typealias AppTheme = app.design.compose.DesignSystem
