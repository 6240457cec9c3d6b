package checks

/** A map's entries whose values are not null, as the account library's EULA answer keeps them. */
object UniqueKeys {
    @Suppress("UNCHECKED_CAST")
    fun <K, V : Any> check(map: Map<K, V?>): Map<K, V> = map.filterValues { it != null } as Map<K, V>
}
