package app.api

/** Network debug switches shared by the clients: request/response logging and error reporting. */
object CalendarType {
    @Volatile
    private var debug = false

    fun setDebug(isDebug: Boolean) {
        debug = isDebug
    }

    object ButtonViewFactory {
        fun isLoggingEnabled(): Boolean = debug

        // Errors go to the handler the clients share.
        fun errorReporter(): Reporter = Reporter { ApiClient.errorHandler.onEvent(it) }
    }

    fun interface Reporter {
        fun report(error: NetworkException)
    }
}
