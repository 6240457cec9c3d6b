/*
 * Path level for MapEntryIterator. It reads pairs like EntryIterator, but each entry is a
 * MutableMapEntry bound to the owner, so setValue on it reaches the map.
 */
package app.collections.persistent;

import java.util.Map;

public final class OwnerEntryIterator extends IteratorNode {
    private final MapEntryIterator owner;

    public OwnerEntryIterator(MapEntryIterator owner) {
        this.owner = owner;
    }

    @Override
    public Map.Entry next() {
        j0.a_2.a(hasNextElement());
        setIndex(index() + 2);
        return new MutableMapEntry(this.owner, buffer()[index() - 2], buffer()[index() - 1]);
    }
}
