package login

/** The receiver of the sign-in service logos (`LoginClient.instance.getGoogleIcon()`). */
typealias LoginClient = app.icons.IconGroup
