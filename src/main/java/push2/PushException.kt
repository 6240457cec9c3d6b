/*
 * Exception that carries a private numeric error code alongside its message.
 */
package push2

class PushException(private val errorCode: Int, message: String) : Exception(message)
