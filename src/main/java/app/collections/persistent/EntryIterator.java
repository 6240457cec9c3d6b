/*
 * Yields map entries from a flat buffer that holds each key followed by its value.
 */
package app.collections.persistent;

import java.util.Map;

public final class EntryIterator extends IteratorNode {
    @Override
    public Map.Entry next() {
        j0.a_2.a(hasNextElement());
        // The index moves on by two, so index - 2 is the key and index - 1 its value.
        setIndex(index() + 2);
        return new MapEntry(buffer()[index() - 2], buffer()[index() - 1]);
    }
}
