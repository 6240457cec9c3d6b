/*
 * Plain exception type holding just a message string and no cause.
 */
package app.api.errors

class ForbiddenException(msg: String) : Exception(msg)
