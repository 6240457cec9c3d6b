/*
 * Iterates an ImmutableList by position: IndexedIterator tracks the index from the list's size and
 * a start, and elementAt reads each element through get.
 */
package collect.immutable;

final class ListElementIterator<E> extends IndexedIterator<E> {
    private final ImmutableList<E> list;

    ListElementIterator(ImmutableList<E> immutableList, int start) {
        super(immutableList.size(), start);
        this.list = immutableList;
    }

    @Override
    protected final E elementAt(int index) {
        return this.list.get(index);
    }
}
