package app.di.connectivity

/**
 * The app's own dependency container as a receiver: declareModule fills it, and the extensions in
 * app.di (passportAccountProvider, config, themeSource) read from it.
 */
object ConnectivityScope
