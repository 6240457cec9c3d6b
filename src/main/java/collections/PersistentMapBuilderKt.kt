package collections

import collections.e_2
import app.optional.c_2

/**
 * Returns an empty persistent map.
 */
fun <K, V> emptyPersistentMap(): e_2<K, V> {
    return c_2.e_4.a()
}

/**
 * Returns a persistent map containing the given pairs.
 */
fun <K, V> persistentMapOf(vararg pairs: Pair<K, V>): e_2<K, V> {
    // Pairs go in order through the builder, so a repeated key keeps its last value.
    val persistentMap: e_2<K, V> = c_2.e_4.a()
    val collection = persistentMap.builder()
    collection.putAll(pairs)
    return collection.build()
}
