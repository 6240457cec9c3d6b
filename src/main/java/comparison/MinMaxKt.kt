/*
 * Picks the largest or smallest of its arguments by natural order, returning the first argument on
 * ties.
 */
package comparison

public fun maxOfInts(a: Int, vararg other: Int): Int { 
    var max = a
    // With no extra values, a itself is returned.
    for (e in other) max = Math.max(max, e) 
    return max
}

public fun <T: Comparable<T>> maxOf(a: T, b: T): T { 
    if (a >= b) 
    return a
    else 
    return b
}

public fun <T: Comparable<T>> minOf(a: T, b: T): T { 
    if (a <= b) 
    return a
    else 
    return b
}

/**
 * Returns the smallest of three values.
 */
public fun <T: Comparable<T>> minOf(a: T, b: T, c: T): T { 
    return minOf(a, minOf(b, c))
}
