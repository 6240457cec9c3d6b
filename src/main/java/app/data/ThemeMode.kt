package app.data

/** The theme setting: dark, light or as the system has it. */
typealias ThemeMode = theme2.ThemeMode
