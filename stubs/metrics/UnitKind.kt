/* Stand-in for the pulse metrics library's UnitKind (the maker's SDK, not served): the unit a
 * histogram sample is counted in. Only the plain count is named by the app. */
package metrics

enum class UnitKind {
    COUNT,
}
