package analytics.click

interface LogSink {
    // Reports [msg] together with whether the checked condition held.
    fun logFlag(msg: String, flag: Boolean)

    fun log(msg: String, arg1: Any?, arg2: Any?)

    /**
     * Default sink that discards every call until another is configured.
     */
    object NoOp : LogSink {
        override fun logFlag(msg: String, flag: Boolean) { }

        override fun log(msg: String, arg1: Any?, arg2: Any?) { }
    }
}
