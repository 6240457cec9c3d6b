package app.main

/**
 * The HMS push token could not be had.
 */
class HmsTokenException(message: String?) : Exception(message)
