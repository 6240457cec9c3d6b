/*
 * Exception that keeps a message and the wrapped exception as its cause.
 */
package app.api.errors

class ParseFailureException(msg: String, parent: Exception) : Exception(msg, parent)
