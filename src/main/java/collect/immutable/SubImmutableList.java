/*
 * View of length elements of list starting at offset. get checks bounds against length before
 * shifting by offset. startIndex and endIndex add offset to the parent's startIndex, so toArray
 * can copy straight out of the shared internalArray.
 */
package collect.immutable;

final class SubImmutableList<E> extends ImmutableList<E> {
    final ImmutableList<E> list;
    final transient int length;
    final transient int offset;

    SubImmutableList(ImmutableList<E> list, int offset, int length) {
        this.list = list;
        this.offset = offset;
        this.length = length;
    }

    @Override
    final int endIndex() {
        return this.list.startIndex() + this.offset + this.length;
    }

    @Override
    final int startIndex() {
        return this.list.startIndex() + this.offset;
    }

    public final E get(int index) {
        Preconditions.checkElementIndex(index, this.length, "index");
        return this.list.get(index + this.offset);
    }

    @Override
    final Object[] internalArray() {
        return this.list.internalArray();
    }

    @Override
    public final ImmutableList<E> subList(int fromIndex, int toIndex) {
        Preconditions.checkPositionIndexes(fromIndex, toIndex, this.length);
        // Shifts the bounds into the parent's positions and lets the parent build the view; e.g.
        // offset 3 and subList(1, 2) call list.subList(4, 5).
        return this.list.subList(this.offset + fromIndex, this.offset + toIndex);
    }

    public final int size() {
        return this.length;
    }
}
