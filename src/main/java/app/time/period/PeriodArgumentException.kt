package app.time.period

/**
 * An exception indicating that one of the arguments is illegal.
 */
public class PeriodArgumentException : IllegalArgumentException {
    /**
     * Constructs an instance of [PeriodArgumentException] with the specified detail message.
     */
    public constructor(message: String) : super(message)

    /**
     * Constructs an instance of [PeriodArgumentException] with the specified cause.
     */
    public constructor(cause: Throwable) : super(cause)

    /**
     * Constructs an instance of [PeriodArgumentException] with the specified detail message and cause.
     */
    public constructor(message: String, cause: Throwable) : super(message, cause)
}
