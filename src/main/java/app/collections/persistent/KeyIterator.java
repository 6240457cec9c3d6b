/*
 * Yields only the keys of a flat key-value buffer.
 */
package app.collections.persistent;

public final class KeyIterator extends IteratorNode {
    @Override
    public Object next() {
        j0.a_2.a(hasNextElement());
        setIndex(index() + 2);
        // After the step of two, index - 2 is the key and the value slot is skipped.
        return buffer()[index() - 2];
    }
}
