/*
 * Receives tagged error messages; NoOp, the default sink, ignores them.
 */
package analytics.click

interface ErrorSink {
    fun log(tag: String, msg: String, e: Throwable?)

    object NoOp : ErrorSink {
        override fun log(tag: String, msg: String, e: Throwable?) { }
    }
}
