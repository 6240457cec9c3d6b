package app.time.period

/**
 * A generic exception indicating a problem.
 */
public class PeriodException : RuntimeException {
    /**
     * Constructs an instance of [PeriodException] with the specified detail message.
     */
    public constructor(message: String) : super(message)

    /**
     * Constructs an instance of [PeriodException] with the specified cause.
     */
    public constructor(cause: Throwable) : super(cause)

    /**
     * Constructs an instance of [PeriodException] with the specified detail message and cause.
     */
    public constructor(message: String, cause: Throwable) : super(message, cause)
}
