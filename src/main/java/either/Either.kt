package either

/**
 * Left holds the success value and Right the error, each with its own type.
 */
sealed class Either<out L, out R> {
    class Left<out L>(
        val value: L
    ) : Either<L, Nothing>() {
        override fun toString(): String {
            return "Left $value"
        }
    }

    class Right<out R>(
        val value: R
    ) : Either<Nothing, R>() {
        override fun toString(): String {
            return "Right $value"
        }
    }

    companion object

}
