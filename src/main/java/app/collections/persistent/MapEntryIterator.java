/*
 * Walks the entries of a MutableMapOf. Each entry it returns can write a new value back through
 * setEntry.
 */
package app.collections.persistent;

import java.util.Iterator;
import java.util.Map;

public final class MapEntryIterator implements Iterator, Ti.a_2 {
    private final TrieIterator iterator;

    public MapEntryIterator(MutableMapOf builder) {
        // Eight levels, one per depth the trie walk can reach. Every level shares this iterator as
        // the owner of the entries it creates.
        IteratorNode[] path = new IteratorNode[8];
        for (int i = 0; i < 8; i++) {
            path[i] = new OwnerEntryIterator(this);
        }
        this.iterator = new TrieIterator(builder, path);
    }

    @Override
    public Map.Entry next() {
        return (Map.Entry) this.iterator.next();
    }

    /**
     * Called from MutableMapEntry.setValue and forwarded to the trie iterator's updateEntry.
     */
    public final void setEntry(Object key, Object value) {
        this.iterator.updateEntry(key, value);
    }

    @Override
    public boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public void remove() {
        this.iterator.remove();
    }
}
