/*
 * Read-only values view of a PersistentMap. Size and membership come live from the map, and
 * iteration wraps the map's trie iterator.
 */
package app.collections.persistent;

import java.util.Iterator;

public final class ValuesView extends Ci.b_2 implements f0.b_2 {
    private final PersistentMap map;

    public ValuesView(PersistentMap map) {
        this.map = map;
    }

    @Override
    public int e() {
        return this.map.size();
    }

    @Override
    public boolean contains(Object obj) {
        return this.map.containsValue(obj);
    }

    @Override
    public Iterator iterator() {
        return new ValuesViewIterator(this.map.trieIterator());
    }
}
