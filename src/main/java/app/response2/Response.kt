/*
 * Holds an HTTP code, -1 by default, and an error of any type.
 */
package app.response2

data class Response(
  val httpCode: Int = -1,
  val error: Any? = null
)
