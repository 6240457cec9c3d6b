/*
 * Base for read-only collections: every mutator throws UnsupportedOperationException and is final,
 * so subclasses cannot re-enable it. Subclasses supply contains and elementIterator. toArray has
 * two paths: when internalArray returns a backing array, it copies the range from startIndex to
 * endIndex straight out of it; otherwise it sizes an array and fills it through copyIntoArray.
 */
package collect.immutable;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public abstract class AbstractImmutableCollection<E> extends AbstractCollection<E> implements Serializable {
    private static final Object[] EMPTY_ARRAY = new Object[0];

    public final boolean add(E e) {
        throw new UnsupportedOperationException();
    }

    public final boolean addAll(Collection<? extends E> newElements) {
        throw new UnsupportedOperationException();
    }

    // Writes the elements from the start of dst and returns how many were written.
    int copyIntoArray(Object[] dst, int offset) {
        // dst must have room for every element the iterator yields; toArray ensures this by making
        // dst at least size() long first.
        Iterator<E> iterator = elementIterator();
        int i = 0;
        while (iterator.hasNext()) {
            dst[i] = iterator.next();
            i++;
        }
        return i;
    }

    public final void clear() {
        throw new UnsupportedOperationException();
    }

    public abstract boolean contains(Object obj);

    int endIndex() {
        throw new UnsupportedOperationException();
    }

    /**
     * Null means there is no backing array, so toArray copies through the iterator and never calls
     * startIndex or endIndex.
     */
    Object[] internalArray() {
        return null;
    }

    public abstract ElementIterator<E> elementIterator();

    public final boolean remove(Object unused) {
        throw new UnsupportedOperationException();
    }

    public final boolean removeAll(Collection<?> collection) {
        throw new UnsupportedOperationException();
    }

    public final boolean retainAll(Collection<?> collection) {
        throw new UnsupportedOperationException();
    }

    int startIndex() {
        throw new UnsupportedOperationException();
    }

    AbstractImmutableCollection() {
    }

    public final Object[] toArray() {
        // For an empty collection this returns the shared EMPTY_ARRAY itself, since nothing is
        // copied.
        return toArray(EMPTY_ARRAY);
    }

    public final <T> T[] toArray(T[] dst) {
        // Forces a NullPointerException for a null dst before any work.
        dst.getClass();
        int size = size();
        if (dst.length < size) {
            T[] internalArray = (T[]) internalArray();
            if (internalArray != null) {
                // The copy has dst's component type; e.g. startIndex 2 and endIndex 5 give a
                // three-element array.
                return (T[]) Arrays.copyOfRange(internalArray, startIndex(), endIndex(), dst.getClass());
            }
            if (dst.length != 0) {
                dst = (T[]) Arrays.copyOf(dst, 0);
            }
            dst = (T[]) Arrays.copyOf(dst, size);
        } else if (dst.length > size) {
            // A larger dst gets null just after the last element, e.g. size 2 in a length-4 array
            // sets dst[2].
            dst[size] = null;
        }
        copyIntoArray(dst, 0);
        return dst;
    }
}
