/*
 * Live view of a MutableMapOf's values. Size and membership are read from the map, adding is
 * refused, and clearing empties the backing map.
 */
package app.collections.persistent;

import java.util.Collection;
import java.util.Iterator;

public final class ValuesCollection extends Ci.g_2 implements Collection, Ti.b_2 {
    private final MutableMapOf map;

    public ValuesCollection(MutableMapOf map) {
        this.map = map;
    }

    @Override // Ci.g_2
    public int b() {
        return this.map.size();
    }

    @Override
    public boolean contains(Object obj) {
        // Uses the map's containsValue, so no iterator is created.
        return this.map.containsValue(obj);
    }

    @Override
    public Iterator iterator() {
        return new ValuesCollectionIterator(this.map);
    }

    @Override
    public boolean add(Object obj) {
        // A value cannot be added without a key, so adding always throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public void clear() {
        this.map.clear();
    }
}
