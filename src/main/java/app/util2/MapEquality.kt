package app.util2

object MapEquality {
    fun containsEntry(map: Map<*, *>, element: Map.Entry<*, *>): Boolean {
        val value = map[element.key]
        // map[key] is null both for a missing key and a null value, so containsKey tells them
        // apart.
        if (value != null) return value == element.value
        return element.value == null && map.containsKey(element.key)
    }
    fun equalsMaps(thisMap:Map<*,*>, otherMap:Map<*,*>): Boolean {
        // Unequal sizes return false.
        if (thisMap.size != otherMap.size) return false

        // Both maps have the same size, so it is enough that every entry of otherMap is found in thisMap.
        return otherMap.all { containsEntry(thisMap, it) }
    }

    fun entrySetHash(map: Map<*, *>):Int{
        return map.entries.hashCode()
    }
}
