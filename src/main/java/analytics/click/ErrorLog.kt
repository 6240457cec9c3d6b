/*
 * Passes error reports, under a fixed tag, to a replaceable ErrorSink that drops them by default.
 */
package analytics.click

internal object ErrorLog {
    private var delegate: ErrorSink = ErrorSink.NoOp

    @JvmStatic
    internal fun logError(msg: String, e: Throwable?) {
        delegate.log("RTMLib", msg, e)
    }

    internal fun setDelegate(delegate: ErrorSink) {
        this.delegate = delegate
    }
}
