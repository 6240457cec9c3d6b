/*
 * Passes debug log calls to a replaceable LogSink, which does nothing until
 * ClickUploader.applySettings installs a real one.
 */
package analytics.click

internal object ClickLog {
    private var delegate: LogSink = LogSink.NoOp

    @JvmStatic
    fun log(msg: String, arg1: Any?, arg2: Any?) {
        delegate.log(msg, arg1, arg2)
    }

    @JvmStatic
    fun logFlag(msg: String, flag: Boolean) {
        delegate.logFlag(msg, flag)
    }

    internal fun setDelegate(delegate: LogSink) {
        this.delegate = delegate
    }
}
