package app.icons

/** The receiver of the file-type illustrations (`IconScope.WordLight`, `IconScope.getPdfDarkIcon()`). */
object IconScope
