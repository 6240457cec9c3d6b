/*
 * Yields only the values of a flat key-value buffer.
 */
package app.collections.persistent;

public final class ValueIterator extends IteratorNode {
    @Override
    public Object next() {
        j0.a_2.a(hasNextElement());
        setIndex(index() + 2);
        // After the step of two, index - 1 is the value and the key slot is skipped.
        return buffer()[index() - 1];
    }
}
