/* Stand-in for the pulse metrics library's Guard (the maker's SDK, not served): the check the
 * histograms make before each sample they record. The library's rule is not here; nothing is
 * refused. */
package metrics

object Guard {
    fun check() = Unit
}
