/*
 * RuntimeException subclass holding only a message, with no cause.
 */
package app.api3

class ServerException(message: String) : RuntimeException(message)
