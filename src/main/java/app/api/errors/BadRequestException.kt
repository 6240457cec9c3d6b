/*
 * Exception subclass that carries only a message, with no cause attached.
 */
package app.api.errors

class BadRequestException(msg: String) : Exception(msg)
