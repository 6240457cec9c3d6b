/*
 * Throws a CommandError as an exception, with the error code as its message plus the method name
 * and an optional request id.
 */
package com.yandex.passport.sloth.command

class CommandException(val methodName: String, val requestId: String?, val error: CommandError) : Exception(error.code)
