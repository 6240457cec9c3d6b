/*
 * Read-only key view of a PersistentMap. Membership and size are read live from the map, and
 * iteration wraps the map's trie iterator.
 */
package app.collections.persistent;

import java.util.Iterator;

public final class KeysView extends Ci.k_2 implements f0.d_2 {
    private final PersistentMap map;

    public KeysView(PersistentMap map) {
        this.map = map;
    }

    @Override
    public boolean contains(Object obj) {
        return this.map.containsKey(obj);
    }

    @Override
    public int e() {
        return this.map.size();
    }

    @Override
    public Iterator iterator() {
        return new KeysViewIterator(this.map.trieIterator());
    }
}
