/*
 * Live key set of a MutableMapOf. Reads and removals go to the map, and additions are refused.
 */
package app.collections.persistent;

import java.util.Iterator;
import java.util.Set;

public final class MutableKeySet extends Ci.j_2 implements Set, Ti.f_2 {
    private final MutableMapOf map;

    public MutableKeySet(MutableMapOf map) {
        this.map = map;
    }

    @Override
    public boolean contains(Object obj) {
        return this.map.containsKey(obj);
    }

    @Override
    public int getSize() {
        return this.map.size();
    }

    @Override
    public Iterator iterator() {
        return new KeySetIterator(this.map);
    }

    @Override
    public boolean add(Object obj) {
        // A key cannot be added without a value, so adding always throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean remove(Object obj) {
        // Checking first lets remove return false for an absent key without touching the map. It
        // returns true only when a key was removed.
        if (!this.map.containsKey(obj)) {
            return false;
        }
        this.map.remove(obj);
        return true;
    }

    @Override
    public void clear() {
        // Clears the backing map, not just this view.
        this.map.clear();
    }
}
