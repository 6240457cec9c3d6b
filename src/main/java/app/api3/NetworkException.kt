/*
 * Unchecked exception that only wraps another throwable as its cause.
 */
package app.api3

class NetworkException(cause: Throwable) : RuntimeException(cause)
