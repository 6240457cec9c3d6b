package either

/**
 * Both sides hold Any?, so callers must cast the value they read.
 */
sealed class Either {
    class Left(
        val value: Any?
    ) : Either() {
        override fun toString(): String {
            return "Left $value"
        }
    }

    class Right(
        val value: Any?
    ) : Either() {
        override fun toString(): String {
            return "Right $value"
        }
    }

    companion object

}
