/*
 * Exception for a status code and its body; both appear in the message.
 */
package app.api3

data class HttpCodeException(

    val code: Int,
    private val body:String

) : RuntimeException("Got response with status $code: $body") {
}
