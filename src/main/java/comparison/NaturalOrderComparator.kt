/*
 * Singleton comparator using each value's own compareTo; reversed yields the reverse singleton.
 */
package comparison

internal object NaturalOrderComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)
    override fun reversed() = ReverseOrderComparator
}
