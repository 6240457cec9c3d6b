/*
 * Unchecked exception that carries only a message string.
 */
package app.api3

class EmptyResponseException(message: String) : RuntimeException(message)
