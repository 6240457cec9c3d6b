package comparison

/**
 * Returns a comparator that compares objects by a sequence of the specified selector functions.
 */
public fun <T> compareBy(vararg selectors: (T) -> Comparable<*>?): Comparator<T> {
    // At least one selector is required, and an empty vararg throws IllegalArgumentException.
    require(selectors.size > 0)
    return Comparator { a, b -> compareValuesBySelectors(a, b, selectors) }
}

/**
 * Compares two values lexicographically using the series of [selectors] functions.
 */
private fun <T> compareValuesBySelectors(
    a: T,
    b: T,
    selectors: Array<out (T) -> Comparable<*>?>
): Int {
    for (fn in selectors) {
        val result = compareValues(fn(a), fn(b))
        // The first selector with a nonzero result decides, and later selectors only break ties.
        if (result != 0) return result
    }
    return 0
}

/**
 * Compares two nullable values; `null` is ordered before any other value.
 */
public fun <T : Comparable<*>> compareValues(a: T?, b: T?): Int {
    // The identity check also makes two nulls equal.
    if (a === b) return 0
    if (a == null) return -1
    if (b == null) return 1
    // Selectors returning values of unrelated types fail with ClassCastException when compared.
    @Suppress("UNCHECKED_CAST")
    return (a as Comparable<Any>).compareTo(b)
}

/**
 * Returns a comparator that compares [Comparable] objects in their natural order.
 */
public fun <T : Comparable<T>> naturalOrder(): Comparator<T> =
    @Suppress("UNCHECKED_CAST") (NaturalOrderComparator as Comparator<T>)
